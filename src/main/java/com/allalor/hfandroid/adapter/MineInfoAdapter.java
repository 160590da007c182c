/*
 * Shows a list of string-keyed maps as MineInforPageHolder rows with no click handling; updateView
 * only passes the new list on to BaseAdapter.
 */
package com.allalor.hfandroid.adapter;

import com.allalor.hfandroid.base.BaseAdapter;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.holder.MineInforPageHolder;

import java.util.List;
import java.util.Map;

public class MineInfoAdapter extends BaseAdapter<Map<String, Object>> {
    public MineInfoAdapter(List<Map<String, Object>> list) {
        super(list);
    }

    @Override
    public void updateView(List<Map<String, Object>> nowList) {
        super.updateView(nowList);
    }

    @Override
    public BaseHolder<Map<String, Object>> getHolder() {
        return new MineInforPageHolder();
    }
}
