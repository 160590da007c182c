/*
 * Lists the user's investment transactions page by page and opens a repayment or contract page for
 * a chosen entry. onCreate binds the views, initTitle configures the header and list and installs
 * the pull listeners, and initData loads the first page. Each reply, handled on the UI thread,
 * replaces or extends the shared jsonArray according to isToMore. It also moves page past the
 * server's currentPage and attaches the item listeners to the adapter.
 */
package com.allalor.hfandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.R;
import com.allalor.hfandroid.adapter.MineInvestPageAdapter;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 交易明细
 */
public class MineInvestActivity extends BaseActivity {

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
    @Bind(R.id.ll_record)
    LinearLayout llRecord;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    Map<String, Object> param;
    MineInvestPageAdapter mineInvestPageAdapter;
    Boolean isTimeOut = false;
    /**
     * Next page to fetch, starting at 1. Each successful reply sets it to currentPage plus one.
     */
    int page = 1;
    boolean isToMore = false;
    List<Map<String, Object>> jsonArray=new ArrayList<>();
    ListView listView;

    /**
     * Pull-down sets page to 1 and isToMore to false, so its reply replaces the list. Pull-up
     * keeps page, which already points at the next page, and sets isToMore so the reply is
     * appended.
     */
    protected void initListener() {
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                isToMore = false;
                isTimeOut = false;
                page = 1;
                initData(page +"");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isTimeOut = false;
                isToMore = true;
                initData(page + "");
            }
        });
    }

    @OnClick({R.id.ll_return})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();

                break;
        }
    }

    @Override
    protected void initTitle() {
        commTitle.setText("交易明细");
        llSetting.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();


        // listView is the inner ListView of the pull-to-refresh widget, the view that receives the
        // adapter.
        listView = pullRefreshList.getRefreshableView();

        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.onRefreshComplete();

        // The listeners are installed here, so the gestures work as soon as the list is
        // configured.
        initListener();

    }

    @Override
    protected void initData() {
        // Loads whatever page holds, which is 1 when the activity first starts.
        initData(page + "");
    }

    /**
     * Requests one page of up to 10 entries using the user id and token. The client has 10 s
     * connect and read timeouts and a 30 s write timeout.
     */
    protected void initData(String _page) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);//设置读取超时时间
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        Request request = new Request.Builder()
                .url("https://www.lending-portal.example/M/UserApi/investment?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken() + "&page="+_page+"&limit=10")
                .get()
                .build();
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                MineInvestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.toast("联网失败！", false);
                        pullRefreshList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body string is read on the worker thread, before switching threads, so the
                // Runnable does only UI work.
                final String content = response.body().string();
                MineInvestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed HTTP status or a body that is not a JSON object shows a toast
                        // and stops the spinner. page and the list stay as they were.
                        if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                            UIUtils.toast("加载失败", false);
                            pullRefreshList.onRefreshComplete();
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(content);
                        // status arrives as text and is re-parsed. Only a value of 1 updates the
                        // list; any other value goes straight to ending the refresh.
                        int status = (Integer) JSON.parse(jsonObject.getString("status"));
                        if (status == 1) {
                            List<Map<String, Object>> array=(List) JSON.parse(jsonObject.getString("list"));
                            // Worked example: page 1 loads with currentPage 1, so page ends at 2.
                            // A pull-up then asks for page 2 and leaves page at 3.
                            page = Integer.valueOf(jsonObject.getString("currentPage"));
                            // With no list yet (no load has succeeded) a pull-up starts the list.
                            if (mineInvestPageAdapter == null) isToMore = false;
                            if (!isToMore) {
                                jsonArray=array;
                                mineInvestPageAdapter = new MineInvestPageAdapter(jsonArray);
                                listView.setAdapter(mineInvestPageAdapter);

                                // The empty-state view is hidden first, then shown only when the
                                // replacing list has no entries.
                                if (llRecord.getVisibility() == View.VISIBLE) {
                                    llRecord.setVisibility(View.GONE);
                                }
                                if (jsonArray.size()==0){
                                    llRecord.setVisibility(View.VISIBLE);
                                }

                            } else {

                                    // Each new entry is appended to the shared list before
                                    // updateView hands the list to the existing adapter.
                                    for (Map<String, Object> productMap:array){
                                        jsonArray.add(productMap);
                                    }
                                mineInvestPageAdapter.updateView(jsonArray);
                                isToMore = false;
                            }

                            page++;

                            // The listener is set after every successful load because a replacing
                            // load creates a new adapter, which starts with no listener.
                            mineInvestPageAdapter.setOnItemClickListener(new MineInvestPageAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(Map<String, Object> data) {
                                    UIUtils.e("invest",data.toString());
                                    Map<String, Object> repaymentMap = new LinkedHashMap<>();
                                    // The repayment URL embeds the user id, the token and the
                                    // tapped entry's i_id. It is passed to WebPageJumpActivity
                                    // under the key url.
                                    repaymentMap.put("url", "https://www.lending-portal.example/M/User/repayment?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken() + "&id=" +data.get("i_id"));
                                    goToActivity(WebPageJumpActivity.class, repaymentMap);
                                }

                                @Override
                                public void onLookClick(Map<String, Object> data) {
                                    UIUtils.e("invest",data.toString());
                                    Map<String, Object> contractMap = new LinkedHashMap<>();
                                    // Built the same way as the repayment URL but for the contract
                                    // page, and opened by the adapter's look action.
                                    contractMap.put("url", "https://www.lending-portal.example/M/User/contract?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken() + "&id=" +data.get("i_id"));
                                    goToActivity(WebPageJumpActivity.class, contractMap);
                                }
                            });
                        }
                        // Runs for status 1 and for any other status alike, ending the pull
                        // animation.
                        pullRefreshList.onRefreshComplete();
                    }
                });

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @Bind fields and hooks ll_return to click. It runs after
        // super.onCreate.
        ButterKnife.bind(this);
    }
}
