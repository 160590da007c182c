/*
 * Base for fragments whose root view is a LoadingPages wrapper: onCreateView builds one and
 * forwards its layout, URL, parameter and timeout hooks to the subclass's abstract methods. When
 * LoadingPages calls onSuccess, the subclass is first bound with ButterKnife against the success
 * view. It then runs initView, then initData with the result content only when the URL map is not
 * empty, and then initListener. addStatusBar can add a spacer the height of the status bar at the
 * top of a given layout.
 */
package com.allalor.hfandroid.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.allalor.hfandroid.common.ViewColor;
import com.allalor.hfandroid.ui.LoadingPages;

import java.util.Map;

public abstract class BaseFragments extends Fragment {
    protected View mStatusBarView;
    public LoadingPages loadingPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingPage = new LoadingPages(getActivity()) {

            @Override
            public int layoutId() {
                return getLayoutId();
            }

            @Override
            protected void onSuccess(ResultState resultState, View view_success) {
                // Binding must come first so that fields injected from view_success are already
                // set when initView and the later hooks use them.
                ButterKnife.bind(BaseFragments.this, view_success);
                initView();
                // With an empty URL map initData is skipped, so initListener must not depend on
                // values that only initData sets.
                if (!url().isEmpty()) {
                    initData(resultState.getContent());
                }
                initListener();
            }

            @Override
            protected Map<String, Map<String, Object>> param() {
                return getParam();
            }

            @Override
            protected Map<String, Object> url() {
                return getUrl();
            }

            @Override
            protected boolean isTimeout() {
                return getisTimeout();
            }
        };
        return loadingPage;
    }

    protected abstract int getLayoutId();

    protected abstract boolean getisTimeout();

    protected abstract Map<String, Object> getUrl();

    protected abstract Map<String, Map<String, Object>> getParam();

    /**
     * 初始化界面显示
     */
    protected abstract void initView();


    /**
     * 初始化事件
     */
    protected abstract void initListener();

    /**
     * 数据初始化在initListener()之前调用，所以在initListener()之前要赋值给他一个值
     */
    protected abstract void initData(Map<String, Object> data);


    public void addStatusBar(ViewGroup mView) {
        // The spacer is created only once per fragment; if the first call passes null it is
        // created but never added, and later calls still skip it.
        if (mStatusBarView == null) {
            //透明状态栏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加 statusBarView 到布局中
            mStatusBarView = new View(getContext());
            //获取屏幕宽度
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            //创建一个宽度为屏幕宽度，高度为状态栏高度的矩形
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, getStatusBarHeight());
            mStatusBarView.setLayoutParams(params);
            mStatusBarView.requestLayout();
            if (mView != null) {
                // Index 0 makes the spacer the first child, ahead of the layout's existing
                // content.
                mView.addView(mStatusBarView, 0);
            }
        }
    }

    public int getStatusBarHeight() {
        return ViewColor.getStatusBarHeight(getActivity());
    }
}
