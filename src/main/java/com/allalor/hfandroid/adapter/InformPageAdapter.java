/*
 * Shows maps as InformPageHolder rows, each given the type string passed to the constructor, and
 * reports a tap on a row's llInform view to the listener as that row's integer id.
 */
package com.allalor.hfandroid.adapter;

import android.view.View;

import com.allalor.hfandroid.base.BaseAdapter;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.holder.InformPageHolder;

import java.util.List;
import java.util.Map;

public class InformPageAdapter extends BaseAdapter<Map<String,Object>> {
    String type = "";
    private OnItemClickListener onItemClickListener;

    public InformPageAdapter(List<Map<String, Object>> list, String inform_type) {
        super(list);
        this.type = inform_type;
    }

    @Override
    public void updateView(List<Map<String, Object>> nowList) {
        super.updateView(nowList);
    }


    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseHolder<Map<String, Object>> getHolder() {
        final InformPageHolder informPageHolder = new InformPageHolder();
        informPageHolder.inform_type = type;
        informPageHolder.llInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is read at tap time, so the id follows the holder's latest data; "id"
                // must be non-null and a decimal integer, and a listener must be set before the
                // first tap.
                onItemClickListener.onItemClick(Integer.parseInt(informPageHolder.getData().get("id").toString()));
            }
        });
        return informPageHolder;
    }
}
