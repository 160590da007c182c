/*
 * Generic list adapter that pairs each row view with a BaseHolder. A new holder builds the view,
 * the holder is found again through the view's tag, and setData refreshes it for the row's item.
 */
package com.allalor.hfandroid.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表adapter的基类，条目的view由BaseHolder提供并复用
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected List<T> list;

    public BaseAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * 换成新的数据并刷新
     */
    public void updateView(List<T> nowList) {
        // The reference is replaced, not copied, so later changes to nowList show up on the next
        // refresh.
        this.list = nowList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView == null) {
            holder = getHolder();
        } else {
            // BaseHolder's constructor stores itself as the root view's tag, so a recycled
            // convertView always yields its holder here.
            holder = (BaseHolder<T>) convertView.getTag();
        }
        holder.setData(list.get(position));
        return holder.getRootView();
    }

    public abstract BaseHolder<T> getHolder();
}
