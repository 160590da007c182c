/*
 * Shows a list of string-keyed maps as MineTicketPageHolder rows with no click handling;
 * updateView only passes the new list on to BaseAdapter.
 */
package com.allalor.hfandroid.adapter;

import com.allalor.hfandroid.base.BaseAdapter;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.holder.MineTicketPageHolder;

import java.util.List;
import java.util.Map;

public class MineTicketPageAdapter extends BaseAdapter<Map<String, Object>> {
    public MineTicketPageAdapter(List<Map<String, Object>> list) {
        super(list);

    }

    @Override
    public void updateView(List<Map<String, Object>> nowList) {
        super.updateView(nowList);
    }

    @Override
    public BaseHolder<Map<String, Object>> getHolder() {
        return new MineTicketPageHolder();
    }
}
