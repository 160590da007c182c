/*
 * Shows maps as InvestPageHolder rows and hands the whole row map to the registered listener when
 * a row's llInvest view is tapped.
 */
package com.allalor.hfandroid.adapter;

import android.view.View;

import com.allalor.hfandroid.base.BaseAdapter;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.holder.InvestPageHolder;

import java.util.List;
import java.util.Map;

public class InvestPageAdapter extends BaseAdapter<Map<String, Object>> {
    private OnItemClickListener onItemClickListener;

    public InvestPageAdapter(List<Map<String, Object>> list) {
        super(list);
    }

    @Override
    public void updateView(List<Map<String, Object>> nowList) {
        super.updateView(nowList);
    }


    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> map);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseHolder<Map<String, Object>> getHolder() {
        final InvestPageHolder investPageHolder = new InvestPageHolder();
        investPageHolder.llInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is fetched from the holder when the tap happens rather than captured at
                // creation, so it is whatever the holder was last bound to; a listener must be set
                // before the first tap.
                onItemClickListener.onItemClick(investPageHolder.getData());
            }
        });
        return investPageHolder;
    }
}
