/*
 * Shows a customer-service contact screen with a title bar and two rows that respond to taps, the
 * return row and the phone row. onCreate binds the annotated view fields, initTitle sets up the
 * title bar, and one click method serves both rows. Tapping the phone row opens the system dialer
 * with a fixed number already filled in, and no call is placed.
 */
package com.allalor.hfandroid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseActivity;

/**
 * 服务热线
 */
public class HomeTelActivity extends BaseActivity {
    @Bind(R.id.comm_top)
    LinearLayout commTop;
    @Bind(R.id.comm_return)
    ImageView commReturn;
    @Bind(R.id.ll_return)
    LinearLayout llReturn;
    @Bind(R.id.comm_title)
    TextView commTitle;
    @Bind(R.id.comm_setting)
    ImageView commSetting;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches click handlers, using views that must already be in
        // the activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hometel;
    }

    @Override
    protected void initTitle() {
        commTitle.setText("联系客服");
        llSetting.setVisibility(View.GONE);
        // Sets the top strip's height to the status bar height so that space is reserved above the
        // title.
        commTop.getLayoutParams().height=getStatusBarHeight();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_return, R.id.rl_phone})
    public void click(View view) {
        // The id of the tapped view picks the action. Only the two ids listed in @OnClick reach
        // this method.
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.rl_phone:
                // ACTION_DIAL opens the dialer with the number filled in and leaves the call for
                // the user to start, so the app needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
