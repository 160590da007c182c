/*
 * Shows the user's transaction history as a paged list that can be filtered by kind and by time
 * span. initTitle sets up the header and the pull-to-refresh list, then installs the listeners.
 * Every load goes through initData(type, time, page), which fetches one page of up to 12 rows on
 * OkHttp's background thread and hands the result to the UI thread. chooseParam, statusParam, page
 * and isToMore are shared state: the filters shape each query, page holds the next page to fetch,
 * and isToMore decides whether an answer replaces the list or is appended to it.
 */
package com.allalor.hfandroid.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.allalor.hfandroid.adapter.ChooseAdapter;
import com.allalor.hfandroid.adapter.MineDetailPageAdapter;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MineDetailActivity extends BaseActivity {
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
    @Bind(R.id.tv_choose)
    TextView tvChoose;
    @Bind(R.id.v_choose)
    View vChoose;
    @Bind(R.id.ll_invest_choose1)
    LinearLayout llInvestChoose1;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.v_status)
    View vStatus;
    @Bind(R.id.ll_invest_choose2)
    LinearLayout llInvestChoose2;
    @Bind(R.id.ll_record)
    LinearLayout llRecord;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.shader)
    View shader;
    @Bind(R.id.grid_view_choose)
    GridView gridViewChoose;
    @Bind(R.id.grid_view_status)
    GridView gridViewStatus;
    @Bind(R.id.comm_top)
    LinearLayout commTop;
    ChooseAdapter chooseAdapter;

    /**
     * choose and choose_param are parallel arrays: the label at an index is shown in the grid, and
     * the value at the same index is sent as the type. Picking index 3 sends type 4, and the 全部
     * entry sends the literal text null.
     */
    String[] choose = new String[]{"全部", "充值", "提现", "投资", "收益", "回收本金", "其他"};
    String[] choose_param = new String[]{"null", "2", "3", "4", "5", "6", "7"};
    /**
     * status and status_param pair up the same way for the time filter, four entries each; index 1
     * sends time 2.
     */
    String[] status = new String[]{"全部", "最近七天", "1个月", "3个月"};
    String[] status_param = new String[]{"null", "2", "3", "4"};

    /**
     * Current query values, starting at the 全部 entries; they persist across refreshes and page
     * loads, so every request keeps the chosen filters.
     */
    String chooseParam="null";
    String statusParam="null";


    /**
     * Grid positions of the current selections, handed to ChooseAdapter when a grid is opened.
     */
    int chooseOption=0;
    int statusOption=0;

    ListView listView;

    Boolean isTimeOut=false;

    /**
     * Next page to ask for on a pull-up, set to the server's currentPage plus one after each
     * successful answer.
     */
    int page=1;

    /**
     * Set true only by a pull-up and cleared by every answer; it tells onResponse to append rather
     * than replace.
     */
    boolean isToMore=false;

    MineDetailPageAdapter mineDetailPageAdapter;


    /**
     * Rows currently shown; a fresh load replaces this reference with the parsed list, an append
     * adds to it, and the adapter is given this same list.
     */
    List<Map<String,Object>> jsonArray= new ArrayList<>();
    @Override
    protected void initTitle() {
        commTitle.setText("交易明细");
        llSetting.setVisibility(View.GONE);
        // The top spacer takes the status bar's height so the header sits below it.
        commTop.getLayoutParams().height=getStatusBarHeight();
        listView=  pullRefreshList.getRefreshableView();
        // Mode BOTH enables pull-down (reload page 1) and pull-up (next page). listView must be
        // assigned above before any answer arrives, because onResponse sets its adapter.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.onRefreshComplete();
        initListener();
    }

    @Override
    protected void initData() {
        initData("null","null","1");
    }

    /**
     * type is the kind filter and status the time filter, sent as the type and time query values;
     * dataPage is the page number as text. Callers always pass both current filters, so changing
     * one filter keeps the other.
     */
    protected void initData(String type,String status,String dataPage){
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        String url="https://www.finance-app.example/M/UserApi/transaction?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken()+"&time="+status+"&type="+type+"&page="+dataPage+"&limit=12";
        // the token is left out of the log
        UIUtils.e("url",url.substring(0, url.indexOf("&usertoken=")));
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // The callbacks run off the main thread, so each branch posts its view work through
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.toast("联网失败！", false);
                        isToMore = false;
                        pullRefreshList.onRefreshComplete();
                    }
                });
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here on the callback thread, before posting, so the UI thread
                // does no network reading.
                final String content = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx reply, or a body that is not a JSON object, stops the refresh
                        // spinner and clears isToMore, so the next gesture starts clean.
                        if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                            UIUtils.toast("加载失败", false);
                            isToMore = false;
                            pullRefreshList.onRefreshComplete();
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(content);
                        // Any status other than 1 leaves the list unchanged; every answer ends the
                        // refresh and the append flag.
                        int status = (Integer) JSON.parse(jsonObject.getString("status"));
                        if (status == 1) {
                            List<Map<String,Object>> array = (List) JSON.parse(jsonObject.getString("list"));
                            // Example: currentPage 2 sets page to 2, and the increment below makes
                            // the next pull-up ask for page 3.
                            page= Integer.valueOf(jsonObject.getString("currentPage")) ;
                            // With no list yet (no load has succeeded) a pull-up starts the list.
                            if (mineDetailPageAdapter == null) isToMore = false;
                            // Fresh load: the parsed list becomes the data and a new adapter is
                            // set. The empty notice llRecord shows only when this page has no
                            // rows; appends never change it.
                            if (!isToMore) {
                                jsonArray = array;
                                mineDetailPageAdapter=new MineDetailPageAdapter(jsonArray);
                                listView.setAdapter(mineDetailPageAdapter);
                                if(llRecord.getVisibility()==View.VISIBLE){
                                    llRecord.setVisibility(View.GONE);
                                }
                                if(jsonArray.size()==0){
                                    llRecord.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Append: the rows go onto the existing list, and updateView is
                                // given that same list.
                                for (Map<String,Object> productMap : array) {
                                    jsonArray.add(productMap);
                                }
                                mineDetailPageAdapter.updateView(jsonArray);
                                isToMore = false;
                            }
                            page++;
                        }
                        isToMore = false;
                        pullRefreshList.onRefreshComplete();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_detail;
    }


    /**
     * Each filter row fills its own grid with a new ChooseAdapter and shows it over the shader,
     * hiding the other grid so only one is open.
     */
    @OnClick({R.id.ll_invest_choose1, R.id.ll_return,R.id.ll_invest_choose2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_invest_choose1:
                chooseAdapter = new ChooseAdapter(this, choose,chooseOption);
                gridViewChoose.setAdapter(chooseAdapter);
                shader.setVisibility(View.VISIBLE);
                gridViewChoose.setVisibility(View.VISIBLE);
                gridViewStatus.setVisibility(View.GONE);
                break;
            case R.id.ll_invest_choose2:
                chooseAdapter = new ChooseAdapter(this, status,statusOption);
                gridViewStatus.setAdapter(chooseAdapter);
                shader.setVisibility(View.VISIBLE);
                gridViewChoose.setVisibility(View.GONE);
                gridViewStatus.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_return:
                finish();
                break;
            default:
                break;
        }
    }

    protected void initListener() {
        gridViewChoose.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Picking an item closes the grid, records the position, updates the tab's look and
        // reloads page 1 with the new type while keeping the time filter; isToMore is cleared so
        // the answer replaces the list.
        gridViewChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridViewChoose.setVisibility(View.GONE);
                shader.setVisibility(View.GONE);
                chooseOption=position;
                initTab(choose[position], tvChoose, vChoose);
                chooseParam=choose_param[position];
                isToMore = false;
                initData(chooseParam,statusParam,"1");
            }
        });
        gridViewStatus.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Same flow for the time filter: the new time value is sent together with the current
        // type.
        gridViewStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridViewStatus.setVisibility(View.GONE);
                shader.setVisibility(View.GONE);
                statusOption=position;
                initTab(status[position], tvStatus, vStatus);
                statusParam=status_param[position];
                isToMore = false;
                initData(chooseParam,statusParam,"1");
            }
        });
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isToMore = false;
                isTimeOut = false;
                initData(chooseParam,statusParam,"1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isTimeOut = false;
                isToMore = true;
                initData(chooseParam,statusParam,""+page);
            }
        });
    }

    /**
     * Any choice other than 全部 colours the tab label with bg_mine and shows its marker view; 全部
     * restores hfmainfootfontcolor and hides the marker, so the tab shows whether a filter is
     * active.
     */
    private void initTab(String positionChoose,TextView tv,View v){
        if (!positionChoose.equals("全部")) {
            tv.setTextColor(UIUtils.getColor(R.color.bg_mine));
            v.setVisibility(View.VISIBLE);
        }else{
            tv.setTextColor(UIUtils.getColor(R.color.hfmainfootfontcolor));
            v.setVisibility(View.GONE);
        }
    }
}
