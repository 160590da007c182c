/*
 * Lists the given strings as single-choice rows in which only the row at selected is checked.
 * selected is fixed at construction and has no setter, so a new choice needs a new adapter.
 */
package com.allalor.hfandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allalor.hfandroid.ui.SingleChoiceListItemView;

/**
 * 筛选的选项，selected位置的选项为选中状态
 */
public class ChooseAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    private int selected;

    public ChooseAdapter(Context context, String[] items, int selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused by casting convertView, so this list must hold only
        // SingleChoiceListItemView rows. Each call resets the name and checked state, because a
        // reused row keeps its old values.
        SingleChoiceListItemView view = convertView == null ? new SingleChoiceListItemView(context) : (SingleChoiceListItemView) convertView;
        view.setName(items[position]);
        // A selected of -1 or past the end checks no row.
        view.setChecked(position == selected);
        return view;
    }
}
