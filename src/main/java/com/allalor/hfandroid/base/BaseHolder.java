/*
 * Row view holder whose constructor builds the view with initView, tags it with the holder and
 * binds its fields; setData stores an item and then calls refreshData.
 */
package com.allalor.hfandroid.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表条目的holder：initView给出条目的view，refreshData把数据显示出来
 */
public abstract class BaseHolder<T> {
    private View rootView;
    private T data;

    public BaseHolder() {
        // initView runs from this constructor before subclass field initializers, so it must not
        // rely on subclass fields.
        rootView = initView();
        rootView.setTag(this);
        ButterKnife.bind(this, rootView);
    }

    public void setData(T data) {
        this.data = data;
        refreshData();
    }

    public T getData() {
        return data;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract View initView();

    protected abstract void refreshData();
}
