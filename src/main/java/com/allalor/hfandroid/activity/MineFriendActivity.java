/*
 * Shows the user's share link and lets them copy it. When a user id is present, initData requests
 * the link on OkHttp's background thread; on the UI thread it stores the link in copyUrl and shows
 * it in tvUrl. click copies copyUrl and changes the button's label. copyUrl is the state shared
 * between the request callback and the copy tap.
 */
package com.allalor.hfandroid.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MineFriendActivity extends BaseActivity {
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
    @Bind(R.id.tv_url)
    TextView tvUrl;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.ll_copy)
    LinearLayout llCopy;
    @Bind(R.id.comm_top)
    LinearLayout commTop;
    /**
     * Holds the last link received; it is set only when the server answers with status 1, so until
     * then a copy tap copies this initial value.
     */
    String copyUrl = "";

    @Override
    protected void initTitle() {
        // The title bar and the status bar spacer are made fully transparent and the title is
        // cleared, so the layout behind shows through; the spacer is sized to the status bar.
        llTitle.setBackgroundColor(Color.parseColor("#00000000"));
        commTop.setBackgroundColor(Color.parseColor("#00000000"));
        commTitle.setText("");
        llSetting.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();
    }


    @OnClick({R.id.ll_copy, R.id.ll_return})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_copy:
                // After a copy, tvCopy keeps its new label; nothing in this class sets it back.
                UIUtils.copyLink(copyUrl);
                tvCopy.setText("已复制");
                break;
            case R.id.ll_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // With no stored user id the request is skipped, and tvUrl and copyUrl stay as they were.
        if (!getStringUserId().equals("")) {
        String url = "https://www.finance-app.example/M/UserApi/share";
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        Request request = new Request.Builder().url(url + "?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken()).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.toast("联网失败！", false);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the callback thread; only the view updates are posted to the
                // UI thread.
                final String content = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                            UIUtils.toast("加载失败", false);
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(content);
                        // Only status 1 updates the link, taken from the message field; any other
                        // status changes nothing and shows no notice.
                        int status = (Integer) JSON.parse(jsonObject.getString("status"));
                        if (status == 1) {
                            copyUrl = jsonObject.getString("message");
                            tvUrl.setText(copyUrl);
                        }
                    }
                });
            }
        });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's annotated fields and sends the return and copy taps to click; this
        // runs after super.onCreate returns.
        ButterKnife.bind(this);
    }

}
