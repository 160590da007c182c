/*
 * Shows one bidding project's detail screen and decides what its bottom action button does. At
 * start, the extras of the launching intent fill the screen at once through initData(Bundle).
 * refreshData() then fetches the project detail JSON in the background and, on success, fills the
 * screen again through initData(Map). initData(Map) also starts the remaining-time countdown and,
 * for a logged-in user, loads the account balance. Both fill paths set the shared field btnstatus,
 * which click() reads to choose between opening the payment web page, going to login, or doing
 * nothing. onRestart repeats the network refresh.
 */
package com.allalor.hfandroid.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.allalor.hfandroid.ui.InvestTimerView;
import com.allalor.hfandroid.util.AndroidBug54971Workaround;
import com.allalor.hfandroid.util.DateUtil;
import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InvestInfoActivity extends BaseActivity {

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
    @Bind(R.id.recharge)
    Button recharge;
    @Bind(R.id.borrow_interest_rate)
    TextView borrowInterestRate;
    @Bind(R.id.borrow_duration)
    TextView borrowDuration;
    @Bind(R.id.borrow_money)
    TextView borrowMoney;
    @Bind(R.id.tv_need)
    TextView tvNeed;
    @Bind(R.id.collect_time)
    TextView collectTime;
    @Bind(R.id.tv_invest_remaining)
    TextView tvInvestRemaining;
    @Bind(R.id.rl_info)
    RelativeLayout rlInfo;
    @Bind(R.id.tv_toinvest)
    TextView tvToinvest;
    @Bind(R.id.ll_toinvest)
    LinearLayout llToinvest;
    @Bind(R.id.info_usemoney)
    TextView infoUsemoney;
    @Bind(R.id.ll_invest_info)
    LinearLayout llInvestInfo;

    @Bind(R.id.tv_info_lev)
    TextView tvInfoLev;
    @Bind(R.id.tv_info)
    TextView tvInfo;

    /**
     * The project id, taken from the intent extra "id". It is placed in all three request URLs:
     * the detail API, the project page and the payment page.
     */
    String borrow_id;

    /**
     * Only the two initData overloads write this field. initData(Map) resets it to 0 first, but
     * initData(Bundle) never does, so a value set from the extras remains until a refresh
     * succeeds.
     */
    int btnstatus = 0;//0：按钮不能点击；1：按钮可以点击；2：去登录

    @Override
    protected void initTitle() {
    }

    @OnClick({R.id.ll_return, R.id.rl_info, R.id.ll_toinvest})
    public void click(View view) {
        // The three cases match the three ids listed in @OnClick. Any other view id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.rl_info:
                // This is the same logged-in test that both initData overloads use. A guest
                // tapping rl_info gets no response.
                if (getIntUserId() != 1 && !TextUtils.isEmpty(getStringUserId())) {
                    Map<String, Object> param = new LinkedHashMap<>();
                    // The project page gets the user id and token in its query string.
                    // WebPageJumpActivity receives it under the "url" key.
                    param.put("url", "https://www.lending-site.example/M/Invest/projectDetail?device=android&id=" + borrow_id + "&userid=" + getStringUserId() + "&usertoken=" + getToken());
                    goToActivity(WebPageJumpActivity.class, param);
                }
                break;
            case R.id.ll_toinvest:
                if (btnstatus == 1) {
                    Map<String, Object> param = new LinkedHashMap<>();
                    param.put("url", "https://www.lending-site.example/M/Invest/payDetail?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken() + "&id=" + borrow_id + "&channel=" + getChannel());
                    // "wcolor" uses the same blue that marks the action button as active.
                    param.put("wcolor", "#6EBAF7");
                    goToActivity(WebPageJumpActivity.class, param);
                } else if (btnstatus == 2) {
                    // Calling finish() before starting the login screen removes this screen from
                    // the back stack. Backing out of login therefore does not return to this page
                    // as a guest.
                    finish();
                    goToActivity(LoginAndRegActivity.class, null);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Requires the launching intent to carry extras. At minimum these are "id",
        // "borrow_status" and the display fields read by initData(Bundle).
        Bundle bundle = getIntent().getExtras();
        borrow_id = bundle.getString("id");
        UIUtils.e("data", bundle.toString());
        // The bundle gives an immediate display. refreshData() then overwrites it asynchronously
        // with server data.
        initData(bundle);
        refreshData();
    }

    /**
     * 请求接口，获取数据刷新页面
     */
    protected void refreshData() {
        // Each refresh builds its own client with 10 s connect and read timeouts and a 30 s write
        // timeout.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        String url = "http://www.lending-site.example/M/InvestApi/detail?device=android&id="+borrow_id;
        UIUtils.e("url", url);
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread. That is why every toast and view
        // update is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                InvestInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.toast("联网失败！", false);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here, on the background thread, because string() does blocking
                // IO. The text is then handed to the UI thread.
                final String content = response.body().string();
                InvestInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both a non-2xx status and a body that is not a JSON object produce the
                        // same "load failed" toast. The screen keeps whatever it showed before.
                        if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                            UIUtils.toast("加载失败", false);
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(content);
                        // The "status" field is expected to be an integer. For example, "status":1
                        // becomes the string "1", which JSON.parse turns back into Integer 1.
                        int status = (Integer) JSON.parse(jsonObject.getString("status"));
                        if(status == 1){
                            // The "map" object must contain every key that initData(Map) reads.
                            Map<String, Object> data = (Map) JSON.parse(jsonObject.getString("map"));
                            initData(data);
                        }else{
                            UIUtils.toast(jsonObject.getString("message"), false);
                        }
                    }
                });
            }
        });
    }

    protected void initData(Bundle bundle) {
        // Fills the screen from the intent extras. The remaining-time label gets fixed text here,
        // and no countdown is started from this path.
        commTitle.setText(bundle.getString("borrow_name"));
        borrowInterestRate.setText(bundle.getString("borrow_interest_rate"));
        borrowDuration.setText(bundle.getString("borrow_duration"));
        borrowMoney.setText(bundle.getString("borrow_money"));
        tvNeed.setText(bundle.getString("need"));
        recharge.setVisibility(View.GONE);
        collectTime.setText(DateUtil.timeStamp2Date(bundle.getString("collect_time"), "yyyy-MM-dd HH:mm:ss"));
        llSetting.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();
        tvInvestRemaining.setText("投标已经结束");
        // Both status "1" and status "2" enable the button only while the text of "need" differs
        // from the exact string "0". For example, need "500" gives btnstatus 1 with the blue
        // background, while "0" gives the full-bid label and leaves btnstatus unchanged.
        switch (bundle.getString("borrow_status")) {
            case "-1":
                tvToinvest.setText("敬请期待");
                break;
            case "1":
                if (!tvNeed.getText().toString().equals("0")) {
                    btnstatus = 1;
                    llToinvest.setBackgroundColor(Color.parseColor("#6EBAF7"));
                    tvToinvest.setText("投标中");
                    break;
                } else {
                    tvToinvest.setText("已满标");
                    break;
                }
            case "2":
                if (!tvNeed.getText().toString().equals("0")) {
                    btnstatus = 1;
                    llToinvest.setBackgroundColor(Color.parseColor("#6EBAF7"));
                    tvToinvest.setText("投标中");
                    break;
                } else {
                    tvToinvest.setText("已满标");
                    break;
                }
            case "4":
                tvToinvest.setText("复审中");
                break;
            case "0":
                tvToinvest.setText("初审中");
                break;
            case "3":
                tvToinvest.setText("已流标");
                break;
            case "6":
                tvToinvest.setText("履约中");
                break;
            default:
                tvToinvest.setText("已完成");
                break;
        }
        infoUsemoney.setText("登录后查看");
        tvInfo.setText("登录后查看");


        // This check runs after the switch, so for a guest it overrides whatever the status chose.
        // For example, status "1" with need "500" first sets btnstatus to 1, and this then changes
        // it to 2.
        if (getIntUserId() == 1 || TextUtils.isEmpty(getStringUserId())){
            tvToinvest.setText("去登陆");
            llToinvest.setBackgroundColor(Color.parseColor("#6EBAF7"));
            btnstatus = 2;
        }
    }

    /**
     * 根据查询结果初始化页面
     */
    public void initData(Map<String, Object> result) {
        // Each key is read with toString(), so every key must be present and non-null in the
        // server map.
        commTitle.setText(result.get("borrow_name").toString());
        borrowInterestRate.setText(result.get("borrow_interest_rate").toString());
        borrowDuration.setText(result.get("borrow_duration").toString());
        borrowMoney.setText(result.get("borrow_money").toString());
        tvNeed.setText(result.get("need").toString());
        collectTime.setText(DateUtil.timeStamp2Date(result.get("collect_time").toString(), "yyyy-MM-dd HH:mm:ss"));
        llSetting.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();
        tvInfoLev.setText( result.get("borrow_lev").toString());
        // is_xinshou is parsed as an int. Only 1 shows the recharge button, and any other number
        // hides it.
        if (Integer.parseInt(result.get("is_xinshou").toString()) == 1) {
            recharge.setVisibility(View.VISIBLE);
        } else {
            recharge.setVisibility(View.GONE);
        }
        // lefttime must be an integer string. Each call, including each refresh from onRestart,
        // creates and starts another InvestTimerView on the same TextView.
        int lefttime = Integer.parseInt(result.get("lefttime").toString());
        InvestTimerView investTimerView = new InvestTimerView(tvInvestRemaining, lefttime);
        investTimerView.start();

        // The server status is first mapped to an internal code, and that code then picks the
        // label. For example, "4" becomes 2, which shows the review label. An unlisted value such
        // as "5" becomes -1, which shows the completed label. The resulting labels match the
        // mapping in initData(Bundle).
        int borrowStatus = -1;
        String borrow_status = result.get("borrow_status").toString();
        switch (borrow_status) {
            case "-1":
                borrowStatus = 6;
                break;
            case "1":
                borrowStatus = 4;
                break;
            case "2":
                borrowStatus = 5;
                break;
            case "4":
                borrowStatus = 2;
                break;
            case "0":
                //初审中
                borrowStatus = 0;
                break;
            case "3":
                //已流标
                borrowStatus = 1;
                break;
            case "6":
                //履约中
                borrowStatus = 3;
                break;
            default:
                //已完成
                borrowStatus = -1;
                break;
        }
        // This reset keeps a 1 or 2 left over from an earlier fill from surviving a status that
        // should disable the button.
        btnstatus = 0;
        switch (borrowStatus) {
            case 0:
                tvToinvest.setText("初审中");
                break;
            case 1:
                tvToinvest.setText("已流标");
                break;
            case 2:
                tvToinvest.setText("复审中");
                break;
            case 3:
                tvToinvest.setText("履约中");
                break;

            case 4:
                if (!tvNeed.getText().toString().equals("0")) {
                    btnstatus = 1;
                    llToinvest.setBackgroundColor(Color.parseColor("#6EBAF7"));
                    tvToinvest.setText("投标中");
                    break;
                } else {
                    tvToinvest.setText("已满标");
                    break;
                }
            case 5:
                if (!tvNeed.getText().toString().equals("0")) {
                    btnstatus = 1;
                    llToinvest.setBackgroundColor(Color.parseColor("#6EBAF7"));
                    tvToinvest.setText("投标中");
                    break;
                } else {
                    tvToinvest.setText("已满标");
                    break;
                }
            case 6:
                tvToinvest.setText("敬请期待");
                break;
            default:
                tvToinvest.setText("已完成");
                break;
        }
        // Logged in: the info row becomes viewable and the available balance is fetched. The guest
        // branch below sets btnstatus to 2 after the status switch, so it overrides that switch.
        if (getIntUserId() != 1 && !TextUtils.isEmpty(getStringUserId())) {
            tvInfo.setText("查看");
            //获取账户可用金额
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(10, TimeUnit.SECONDS);
            client.setReadTimeout(10, TimeUnit.SECONDS);
            client.setWriteTimeout(30, TimeUnit.SECONDS);
            String url = "https://www.lending-site.example/M/UserApi/index?device=android&userid="+getStringUserId()+"&usertoken=" + getToken();
            // The logged URL is cut just before "&usertoken=". The log shows the user id but not
            // the token.
            UIUtils.e("url", url.substring(0, url.indexOf("&usertoken=")));
            Request request = new Request.Builder().url(url).get().build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    InvestInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.toast("联网失败！", false);
                        }
                    });
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    final String content = response.body().string();
                    InvestInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                                UIUtils.toast("加载失败", false);
                                return;
                            }
                            JSONObject jsonObject = JSON.parseObject(content);
                            // This response is handled the same way as the detail response. status
                            // 1 means success, and any other value shows the server's "message" as
                            // a toast.
                            int status = (Integer) JSON.parse(jsonObject.getString("status"));
                            if (status == 1) {
                                Map data = (Map) JSON.parse(jsonObject.getString("map"));
                                // account_money gets the yuan suffix appended. For example, 120.5
                                // is shown as "120.5元".
                                infoUsemoney.setText(data.get("account_money").toString() + "元");

                            } else {
                                UIUtils.toast(jsonObject.getString("message"), false);
                            }
                        }
                    });
                }
            });
        } else {
            infoUsemoney.setText("登录后查看");
            tvInfo.setText("登录后查看");
            tvToinvest.setText("去登陆");
            llToinvest.setBackgroundColor(Color.parseColor("#6EBAF7"));
            btnstatus = 2;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen. It must contain every id bound above, or the binder
        // fails.
        return R.layout.activity_investinfo;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity returns from the stopped state, for example after the web page or
        // login screen started from click() closes. The amounts and status then reflect any change
        // made there.
        refreshData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // llInvestInfo must already be bound here, so this call has to come after
        // ButterKnife.bind.
        AndroidBug54971Workaround.assistActivity(llInvestInfo);
    }
}
