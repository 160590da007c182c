/*
 * Shows maps as MineInvestPageHolder rows with two tap targets per row: tvMineInvest goes to
 * onItemClick and tvLook goes to onLookClick, and both pass the row's map.
 */
package com.allalor.hfandroid.adapter;

import android.view.View;

import com.allalor.hfandroid.base.BaseAdapter;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.holder.MineInvestPageHolder;

import java.util.List;
import java.util.Map;

public class MineInvestPageAdapter extends BaseAdapter<Map<String, Object>> {
    private OnItemClickListener onItemClickListener;

    public MineInvestPageAdapter(List<Map<String, Object>> list) {
        super(list);
    }

    @Override
    public void updateView(List<Map<String, Object>> nowList) {
        super.updateView(nowList);
    }


    /**
     * One listener receives both kinds of tap, so an implementation has to provide both methods.
     */
    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> map);
        void onLookClick(Map<String, Object> map);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseHolder<Map<String, Object>> getHolder() {
        final MineInvestPageHolder mineInvestPageHolder = new MineInvestPageHolder();
        mineInvestPageHolder.tvMineInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both handlers read the holder's data when tapped, so they report the row it is
                // currently bound to; the listener must be set before either view is tapped.
                onItemClickListener.onItemClick(mineInvestPageHolder.getData());
            }
        });
        mineInvestPageHolder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onLookClick(mineInvestPageHolder.getData());
            }
        });
        return mineInvestPageHolder;
    }
}
