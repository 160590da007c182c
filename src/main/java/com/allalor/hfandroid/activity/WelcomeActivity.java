/*
 * Shows activity_welcome only while initData runs. It starts MainActivity with no extras, so the
 * home tab opens, then finishes so back never returns here.
 */
package com.allalor.hfandroid.activity;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseActivity;

/**
 * 欢迎页，打开主界面后关闭
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        goToActivity(MainActivity.class, null);
        finish();
    }
}
