/*
 * Shows a paged list of notices fetched from the server in a pull-to-refresh list. initTitle sets
 * up the header and list, then initData loads page 1 and registers the pull listeners. showData
 * sends an asynchronous GET, then on the UI thread parses the JSON reply and updates the shared
 * jsonArray, the adapter and the page counter. page and isToMore are shared between the listeners
 * and the reply handler, so they decide whether a reply's rows replace or extend the list.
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
import com.allalor.hfandroid.adapter.MineInfoAdapter;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 消息公告
 */
public class MineInforActivity extends BaseActivity {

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
    MineInfoAdapter mineInfoAdapter;
    ListView listView;
    /**
     * Next page to request. After each successful reply it is the server's currentPage plus one,
     * and a pull-down resets it to 1.
     */
    int page = 1;
    /**
     * True while a pull-up request is pending, telling the reply handler to append rows instead of
     * replacing them. It is reset to false once the rows are appended.
     */
    boolean isToMore = false;
    List<Map<String, Object>> jsonArray=new ArrayList<>();
    @Override
    protected void initTitle() {

        commTitle.setText("消息公告");
        llSetting.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();
        listView = pullRefreshList.getRefreshableView();

        // Mode BOTH enables both pull-down and pull-up gestures, which drive the two listener
        // callbacks set in initData.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.onRefreshComplete();


    }
    @OnClick({R.id.ll_return})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

        // The first load asks for page 1 with isToMore false, so its reply replaces the list.
        showData("1");

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isToMore=false;
                page=1;
                showData(page+"");

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isToMore=true;

                // page is not incremented here because it already holds the next page from the
                // last successful reply. For example, after page 1 loads, page is 2 and this
                // requests page 2.
                showData(page+"");

            }
        });
    }

    private void showData(String pageData) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);//设置读取超时时间
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        // A new client is built for each request, with 10 s connect and read timeouts and a 30 s
        // write timeout. The GET carries the user id, the token, the requested page and a limit of
        // 10 rows.
        Request request = new Request.Builder()
                .url("https://www.lending-portal.example/M/UserApi/notice?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken() + "&page="+pageData+"&limit=10")
                .get()
                .build();
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                MineInforActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.toast("联网失败！", false);
                        pullRefreshList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the callback thread, where blocking network I/O is allowed.
                // Only the resulting string is passed to the UI thread.
                final String content = response.body().string();
                MineInforActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.e("TAG",content);
                        // A non-2xx status or a body that is not a JSON object shows a failure
                        // toast and ends the refresh, leaving the list and page unchanged.
                        if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                            UIUtils.toast("加载失败", false);
                            pullRefreshList.onRefreshComplete();
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(content);
                        // status is read as a string and parsed again, so a value such as 1 comes
                        // back as Integer 1. Any status other than 1 leaves the list and page
                        // unchanged.
                        int status = (Integer) JSON.parse(jsonObject.getString("status"));
                        if (status == 1) {

                            List<Map<String, Object>> array=(List) JSON.parse(jsonObject.getString("list"));
                            // The server's currentPage becomes page, and the increment below moves
                            // it one further. A reply with currentPage 3 leaves page at 4.
                            page = Integer.valueOf(jsonObject.getString("currentPage"));
                            // With no list yet (no load has succeeded) a pull-up starts the list.
                            if (mineInfoAdapter == null) isToMore = false;
                            if (!isToMore){
                                jsonArray=array;


                                mineInfoAdapter = new MineInfoAdapter(jsonArray);
                                listView.setAdapter(mineInfoAdapter);

                                // A replacing load first hides the empty-state view, then shows it
                                // again only if the new list has no rows.
                                if (llRecord.getVisibility() == View.VISIBLE) {
                                    llRecord.setVisibility(View.GONE);
                                }
                                if (jsonArray.size()==0){
                                    llRecord.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // Appended rows are added to the shared list, and updateView
                                // passes the grown list to the existing adapter.
                                for (Map<String, Object> productMap:array){
                                    jsonArray.add(productMap);
                                }
                                mineInfoAdapter.updateView(jsonArray);
                                isToMore=false;
                            }
                        page++;
                        }
                        // This line is reached after every parsed reply, including one whose
                        // status is not 1, so the pull spinner stops in each of those cases.
                        pullRefreshList.onRefreshComplete();
                    }
                });
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }


}
