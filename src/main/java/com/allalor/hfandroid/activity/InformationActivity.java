/*
 * Shows a paged list of platform announcements fetched over HTTP, ten items per request. initTitle
 * sets up the title bar and a list that can be pulled in both directions, initData loads the first
 * page and registers the pull handlers, and showData requests the page stored in page. The fields
 * page, isToMore, jsonArray and informationAdapter are shared by the pull handlers and the
 * response handler, which does its UI work on the main thread. Pulling down resets to page 1 and
 * replaces the list, and pulling up appends the next page.
 */
package com.allalor.hfandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.R;
import com.allalor.hfandroid.adapter.InformationAdapter;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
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
 * 公告列表
 */
public class InformationActivity extends BaseActivity {


    @Bind(R.id.ll_record)
    LinearLayout llRecord;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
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
    /**
     * 下一次请求的页码
     */
    int page = 1;
    /**
     * 是否是刷新 还是加载更多
     */
    boolean isToMore = false;
    /**
     * 列表数据
     */
    List<Map<String, Object>> jsonArray = new ArrayList<>();
    /**
     * 列表控件
     */
    ListView listView;

    /**
     * Stays null until the first successful response. The response handler reads it to choose
     * between replacing the list and appending to it.
     */
    InformationAdapter informationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initTitle() {
        commTitle.setText("平台公告");
        llSetting.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();
        // The inner ListView, which takes the adapter.
        listView = pullRefreshList.getRefreshableView();
        // BOTH turns on pull-down refresh and pull-up load-more, and these lead to the two
        // callbacks registered in initData.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.onRefreshComplete();
    }

    @Override
    protected void initData() {
        // The first load uses the starting values, page 1 with isToMore false, so it fills the
        // list from scratch.
        showData();
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isToMore = false;
                page = 1;
                showData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page keeps the value left by the last successful response, so this requests the
                // page that follows.
                isToMore = true;
                showData();
            }
        });
    }

    private void showData() {

        // A new client with its own timeouts is built for each request: 10 s to connect, 10 s to
        // read, 30 s to write.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        Request request = new Request.Builder()
                .url("http://www.portal.example/M/IndexApi/information?page=" + page + "&limit=10")
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // OkHttp runs its callbacks on a background thread, so the toast is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.toast("联网失败！", false);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here, on the background thread, because string() blocks on the
                // network and can be read only once.
                final String content = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.e("TAG", content);
                        // A failed HTTP status or a body that is not a JSON object shows a toast
                        // and returns, leaving the list and page unchanged.
                        if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                            UIUtils.toast("加载失败", false);
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(content);
                        // When status is not 1, nothing changes and no message is shown.
                        if ((Integer) JSON.parse(jsonObject.getString("status")) == 1) {
                            List<Map<String, Object>> array = (List<Map<String, Object>>) JSON.parse(jsonObject.getString("list"));
                            // Example: if the server reports currentPage 3, page becomes 3 here,
                            // and page++ below raises it to 4 for the next pull up.
                            page = Integer.valueOf(jsonObject.getString("currentPage"));
                            // A refresh replaces the list and builds a new adapter; load-more
                            // appends to the existing list, or starts it when no load has succeeded yet.
                            if (informationAdapter == null) isToMore = false;
                            if (!isToMore) {
                                jsonArray = array;
                                informationAdapter = new InformationAdapter(jsonArray);
                                listView.setAdapter(informationAdapter);
                                // The empty-records view is hidden first and shown again only when
                                // the new list is empty.
                                if (llRecord.getVisibility() == View.VISIBLE) {
                                    llRecord.setVisibility(View.GONE);
                                }
                                if (jsonArray.size() == 0) {
                                    llRecord.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Appends to the list in place and hands the same list back to the
                                // adapter.
                                for (Map<String, Object> productMap : array) {
                                    jsonArray.add(productMap);
                                }
                                informationAdapter.updateView(jsonArray);
                                // Goes back to refresh mode so the next request replaces the list
                                // unless a pull up sets the flag again.
                                isToMore = false;
                            }
                        page++;
                        // The click listener is set again after each successful response. It opens
                        // the detail page for the item id in the web page activity.
                        informationAdapter.setOnItemClickListener(new InformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int id) {
                                Map<String, Object> detailMap = new LinkedHashMap<String,
                                        Object>();
                                // The item id is joined into the detail address, which is passed
                                // under the key "url".
                                detailMap.put("url", "http://www.portal.example/M/index/inf_detail/id/" + id + "?device=android");
                                goToActivity(WebPageJumpActivity.class, detailMap);
                            }
                        });
                        }
                    }
                });
            }
        });
        pullRefreshList.onRefreshComplete();
    }

    @OnClick({R.id.ll_return})
    public void click(View view) {
        // Only the return row leads here, and it closes the screen.
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
        }
    }
}
