/*
 * Shows maps as InformationHolder rows and reports a tap on a row's llInformation view to the
 * registered listener as that row's integer id.
 */
package com.allalor.hfandroid.adapter;

import android.view.View;

import com.allalor.hfandroid.base.BaseAdapter;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.holder.InformationHolder;

import java.util.List;
import java.util.Map;

public class InformationAdapter extends BaseAdapter<Map<String,Object>> {
    private OnItemClickListener onItemClickListener;

    public InformationAdapter(List<Map<String, Object>> list) {
        super(list);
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
        final InformationHolder informationHolder = new InformationHolder();
        informationHolder.llInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current data at tap time, so a reused holder reports its
                // latest row; the "id" entry must be non-null and parse as an int, and
                // setOnItemClickListener must have been called before any tap.
                onItemClickListener.onItemClick(Integer.parseInt(informationHolder.getData().get("id").toString()));
            }
        });
        return informationHolder;
    }
}
