/*
 * Account settings screen that shows whether real-name verification, bank card verification, a
 * login password and a payment password are set up, and opens the page for each. initData fetches
 * the status with OkHttp on a worker thread. Back on the UI thread it gives each status view a yes
 * or no background and records the two verification flags. click reads those flags, so a verified
 * name or card opens nothing, while the password rows always open a web page through
 * WebPageJumpActivity with the user id and token in the address. Logout clears user_info and
 * returns to MainActivity, and onRestart repeats initData so the status refreshes after the user
 * comes back.
 */
package com.allalor.hfandroid.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MineSettingActivity extends BaseActivity {

    @Bind(R.id.comm_top)
    LinearLayout commTop;//占位
    @Bind(R.id.comm_return)
    ImageView commReturn;
    @Bind(R.id.ll_return)
    LinearLayout llReturn;//返回layout
    @Bind(R.id.comm_title)
    TextView commTitle;//title
    @Bind(R.id.comm_setting)
    ImageView commSetting;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;//右侧layout
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.bt_loginout)
    Button btLoginout;//退出登录
    //    ---------------------------账号设置数据----------------------------------------------
    @Bind(R.id.rl_setting_nameauth)
    RelativeLayout rlSettingNameauth;//实名认证
    @Bind(R.id.rl_setting_cardauth)
    RelativeLayout rlSettingCardauth;//银行卡认证
    @Bind(R.id.rl_setting_loginpwd)
    RelativeLayout rlSettingLoginpwd;//登录密码
    @Bind(R.id.rl_setting_paypwd)
    RelativeLayout rlSettingPaypwd;//支付密码

    @Bind(R.id.ll_setting_nameauth)
    LinearLayout llSettingNameauth;//实名认证
    @Bind(R.id.ll_setting_cardauth)
    LinearLayout llSettingCardauth;//银行卡认证
    @Bind(R.id.ll_setting_loginpwd)
    LinearLayout llSettingLoginpwd;//登录密码
    @Bind(R.id.ll_setting_paypwd)
    LinearLayout llSettingPaypwd;//支付密码


    /**
     * Becomes true only when a status response reports a nonzero idcard and never goes back to
     * false. While it is false, tapping the name row opens the verification page.
     */
    boolean nameauth = false;
    /**
     * Same rule as nameauth, driven by bank_num and used by the bank card row.
     */
    boolean cardauth = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void initTitle() {
        commTitle.setText("账户设置");
        // The right-hand action area of the shared title bar is hidden on this screen.
        llSetting.setVisibility(View.GONE);
        // Sizes the spacer view to the status bar height so the title bar sits below the status
        // bar.
        commTop.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches click through MineSettingActivity$$ViewBinder.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // Loads the auth status of each item and marks it as done or not done
        final OkHttpClient client = new OkHttpClient();
        // Connect and read give up after 10 seconds and writes after 30. A timeout ends in
        // onFailure with an IOException.
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);//读取超时
        client.setWriteTimeout(30, TimeUnit.SECONDS);//写入超时
        String url = "https://www.finance-portal.example/M/UserApi/identityAuthImg?device=android&userid=" + getStringUserId()
                + "&usertoken=" + getToken();
        // Logs only the part before &usertoken=, so the token value stays out of the log.
        UIUtils.e("url", url.substring(0, url.indexOf("&usertoken=")));
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // enqueue runs the call off the main thread and calls back there, so each callback
        // switches to the UI thread before showing a toast or touching views.
        client.newCall(request).enqueue(new Callback() {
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
                // The body is read into a string here, on the worker thread, because reading it
                // can block and a body can be consumed only once.
                final String content = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-success HTTP code, or a body that is not a JSON object, shows a
                        // load error and leaves every status view and flag as it was.
                        if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                            UIUtils.toast("加载失败", false);
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(content);
                        // Only status 1 updates the screen. Any other value changes nothing and
                        // shows no message.
                        int status = (Integer) JSON.parse(jsonObject.getString("status"));
                        if (status == 1) {
                            // Each of idcard, bank_num, user_pass and pin_pass is read with
                            // toString and parseInt, so 0 counts as not done and any other number
                            // as done. For example, idcard 1 sets nameauth and gives the name view
                            // the account_yes background.
                            Map<String, Object> map = (Map<String, Object>) JSON.parse(jsonObject.getString("map"));
                            if (Integer.parseInt(map.get("idcard").toString()) == 0) {
                                llSettingNameauth.setBackground(getResources().getDrawable(R.drawable.account_no));
                            } else {
                                nameauth = true;
                                llSettingNameauth.setBackground(getResources().getDrawable(R.drawable.account_yes));
                            }
                            if (Integer.parseInt(map.get("bank_num").toString()) == 0) {
                                llSettingCardauth.setBackground(getResources().getDrawable(R.drawable.account_no));
                            } else {
                                cardauth = true;
                                llSettingCardauth.setBackground(getResources().getDrawable(R.drawable.account_yes));
                            }
                            // The two password items only change their background. No flag is kept
                            // for them because click opens their pages on every tap.
                            if (Integer.parseInt(map.get("user_pass").toString()) == 0) {
                                llSettingLoginpwd.setBackground(getResources().getDrawable(R.drawable.account_no));
                            } else {
                                llSettingLoginpwd.setBackground(getResources().getDrawable(R.drawable.account_yes));
                            }
                            if (Integer.parseInt(map.get("pin_pass").toString()) == 0) {
                                llSettingPaypwd.setBackground(getResources().getDrawable(R.drawable.account_no));
                            } else {
                                llSettingPaypwd.setBackground(getResources().getDrawable(R.drawable.account_yes));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles every view that the ViewBinder gave a listener. jumpParameter carries the page
     * address to goToActivity under the key url.
     */
    @OnClick({R.id.ll_return, R.id.rl_setting_nameauth, R.id.rl_setting_cardauth, R.id.rl_setting_loginpwd, R.id.rl_setting_paypwd,
            R.id.bt_loginout})
    public void click(View view) {
        Map<String, Object> jumpParameter = new LinkedHashMap<>();
        switch (view.getId()) {
            case R.id.rl_setting_nameauth://实名认证
                // Opens the page unless the last status response marked the name as verified, so a
                // tap made before any response arrives still opens it.
                if (!nameauth) {
                    jumpParameter.put("url", "https://www.finance-portal.example/M/User/idcard?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken());
                    goToActivity(WebPageJumpActivity.class, jumpParameter);
                }
                break;
            case R.id.rl_setting_cardauth://银行卡认证
                // Same rule as the name row, driven by cardauth.
                if (!cardauth) {
                    jumpParameter.put("url", "https://www.finance-portal.example/M/User/bank?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken());
                    goToActivity(WebPageJumpActivity.class, jumpParameter);
                }
                break;
            case R.id.rl_setting_loginpwd://登录密码
                // Opens on every tap, whatever status was loaded.
                jumpParameter.put("url", "https://www.finance-portal.example/M/User/logPass?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken());
                goToActivity(WebPageJumpActivity.class, jumpParameter);
                break;
            case R.id.rl_setting_paypwd://支付密码
                jumpParameter.put("url", "https://www.finance-portal.example/M/User/payPass?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken());
                goToActivity(WebPageJumpActivity.class, jumpParameter);
                break;
            case R.id.ll_return:
                finish();
                break;
            case R.id.bt_loginout:
                // commit writes synchronously, so the cleared user_info is already stored when
                // MainActivity starts.
                SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                sp.edit().clear().commit();
                removeAll();
                UIUtils.toast("已安全退出账户", false);
                goToActivity(MainActivity.class, null);
                break;
        }

    }

    /**
     * onRestart runs when the activity comes back after being stopped, for example after a
     * verification page closes. Reloading then updates the backgrounds and flags to match the new
     * state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }
}
