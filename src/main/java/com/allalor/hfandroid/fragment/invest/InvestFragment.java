/*
 * Shows a paged, filterable list of investment products and opens a detail screen for a tapped
 * one. The base fragment drives loading: getUrl and getParam supply the request under the key
 * INVEST, and initData receives the response under that same key. Three filter tabs open grids
 * whose picks update the interest-rate, status and duration filters, reset to page 1 and reload.
 * Pull-down reloads page 1 and pull-up requests the next page, with isToMore telling initData
 * whether to replace or extend the list. The page field is shared by all these paths and advanced
 * after each successful load.
 */
package com.allalor.hfandroid.fragment.invest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.allalor.hfandroid.activity.InvestInfoActivity;
import com.allalor.hfandroid.adapter.ChooseAdapter;
import com.allalor.hfandroid.adapter.InvestPageAdapter;
import com.allalor.hfandroid.base.BaseFragments;
import com.allalor.hfandroid.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestFragment extends BaseFragments {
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
    @Bind(R.id.ll_record)
    LinearLayout llRecord;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.shader)
    View shader;
    @Bind(R.id.grid_view_choose)
    GridView gridViewChoose;
    @Bind(R.id.grid_view_time)
    GridView gridViewTime;
    @Bind(R.id.ll_invest_choose1)
    LinearLayout llInvestChoose1;
    @Bind(R.id.ll_invest_choose2)
    LinearLayout llInvestChoose2;
    @Bind(R.id.ll_invest_choose3)
    LinearLayout llInvestChoose3;
    @Bind(R.id.grid_view_status)
    GridView gridViewStatus;
    @Bind(R.id.tv_choose)
    TextView tvChoose;
    @Bind(R.id.v_choose)
    View vChoose;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.v_status)
    View vStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.v_time)
    View vTime;
    /**
     * Next page to request; initData sets it to the server's currentPage plus one after each
     * successful load.
     */
    int page = 1;
    /**
     * True only between a pull-up and the load it triggers; initData then appends instead of
     * replacing and resets the flag.
     */
    boolean isToMore = false;
    /**
     * Rows currently shown; a fresh load swaps in the response list, while a pull-up appends to
     * it.
     */
    List<Map<String, Object>> jsonArray = new ArrayList<>();
    /**
     * Selected grid positions for the three tabs, passed to ChooseAdapter when a grid is reopened;
     * 0 is the no-filter entry.
     */
    int choose1Option = 0;
    int choose2Option = 0;
    int choose3Option = 0;
    /**
     * Each label array is index-aligned with its _param array: the label shows on the tab and the
     * param value is sent. For example, position 2 in the rate grid shows 12%-14% and sends 12-14,
     * and position 0 in every pair is the no-filter entry, sent as all.
     */
    String[] choose = {"不限制", "9%-12%", "12%-14%", "6%-8%"};
    String[] choose_param = {"all", "9-12", "12-14", "6-8"};
    ListView actualListView;
    ChooseAdapter chooseAdapter;
    String[] status = {"不限制", "还款中", "已完成", "投标中"};
    String[] status_param = {"all", "2", "6", "1"};
    String[] time = {"不限制", "2月-3月", "4月-12月", "1月及以下"};
    String[] time_param = {"all", "1-3", "4-12", "0-31"};
    InvestPageAdapter investPageAdapter;
    /**
     * Current filter values sent by getParam; all three start at all, matching position 0 of each
     * grid.
     */
    String borrow_status = "all";
    String borrow_duration = "all";
    String borrow_interest_rate = "all";
    /**
     * The request map last built by getParam, kept so the pull handlers can set its page entry.
     */
    Map<String, Object> param;
    Boolean isTimeOut = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest;
    }

    @Override
    protected void initView() {
        // Hides the back and settings parts of the shared header and sizes commTop to the status
        // bar height.
        commTitle.setText("理财");
        llSetting.setVisibility(View.GONE);
        llReturn.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();
        actualListView = pullRefreshList.getRefreshableView();
        // BOTH enables both pull-down refresh and pull-up loading, which initListener handles.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.onRefreshComplete();
    }

    @Override
    protected void initData(Map<String, Object> content) {
        // The response string is read under the INVEST key used in getUrl and getParam; any status
        // other than 1 leaves the list and page unchanged.
        JSONObject jsonObject = JSON.parseObject(content.get("INVEST").toString());
        if ((int) JSON.parse(jsonObject.getString("status")) == 1) {
            List<Map<String, Object>> array = (List<Map<String, Object>>) JSON.parse(jsonObject.getString("list"));
            // Worked example: if the server reports currentPage 3, page becomes 3 here and 4 after
            // the increment at the end, so the next pull-up asks for page 4.
            page = Integer.valueOf(jsonObject.getString("currentPage"));
            // A fresh load (first load, filter change or pull-down) replaces the whole list and
            // adapter; an empty result shows the llRecord placeholder. A pull-up before any
            // successful load has no list to append to, so it loads fresh too.
            if (investPageAdapter == null) isToMore = false;
            if (!isToMore) {
                jsonArray = array;
                investPageAdapter = new InvestPageAdapter(jsonArray);
                actualListView.setAdapter(investPageAdapter);
                if (llRecord.getVisibility() == View.VISIBLE)
                    llRecord.setVisibility(View.GONE);
                if (jsonArray.size() == 0)
                    llRecord.setVisibility(View.VISIBLE);
            } else {
                // Appends into the existing list and refreshes the same adapter instead of
                // creating a new one.
                for (Map<String, Object> productMap : array) {
                    jsonArray.add(productMap);
                }
                investPageAdapter.updateView(jsonArray);
                isToMore = false;
            }
            // The item listener is set again after every load because a fresh load creates a new
            // adapter.
            investPageAdapter.setOnItemClickListener(new InvestPageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Map<String, Object> data) {
                    //点击触发inverdatail页面
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), InvestInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // Every entry is copied into the extras as a string, so the detail screen
                    // reads each product field by its key.
                    for (Map.Entry<String, Object> m : data.entrySet()) {
                        bundle.putString(m.getKey(), m.getValue().toString());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            page++;
        }
    }

    @Override
    protected Map<String, Object> getUrl() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("INVEST", "http://www.lending-platform.example/M/PubApi/invest");
        return urlMap;
    }

    @Override
    protected boolean getisTimeout() {
        return false;
    }

    @Override
    protected void initListener() {
        // A transparent selector hides the grid's own press highlight.
        gridViewChoose.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the grid, stores the position, relabels the tab and resets to page 1 with
                // isToMore false, so the reload replaces the list.
                gridViewChoose.setVisibility(View.GONE);
                shader.setVisibility(View.GONE);
                choose1Option = position;
                initTab(choose[position], tvChoose, vChoose);
                borrow_interest_rate = choose_param[position];
                page = 1;
                isToMore = false;
                // Reloads through loadingPage, which reads the updated filter through getParam.
                loadingPage.init();
            }
        });
        gridViewStatus.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridViewStatus.setVisibility(View.GONE);
                shader.setVisibility(View.GONE);
                choose2Option = position;
                initTab(status[position], tvStatus, vStatus);
                borrow_status = status_param[position];
                page = 1;
                isToMore = false;
                loadingPage.init();
            }
        });
        gridViewTime.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridViewTime.setVisibility(View.GONE);
                shader.setVisibility(View.GONE);
                choose3Option = position;
                initTab(time[position], tvTime, vTime);
                borrow_duration = time_param[position];
                page = 1;
                isToMore = false;
                loadingPage.init();
            }
        });
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 with isToMore cleared makes initData replace the list rather than append.
                isToMore = false;
                isTimeOut = false;
                page = 1;
                param.put("page", page);
                loadingPage.init();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isTimeOut = false;
                // page already holds the next page number set by initData, so it is sent
                // unchanged.
                isToMore = true;
                param.put("page", page + "");
                loadingPage.init();
            }
        });
    }

    /**
     * A label other than the no-filter entry marks the tab active with the bg_mine color and shows
     * its indicator view. The no-filter label restores the default color and hides the indicator.
     */
    private void initTab(String positionChoose, TextView tv, View v) {
        if (!positionChoose.equals("不限制")) {
            tv.setTextColor(UIUtils.getColor(R.color.bg_mine));
            v.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(UIUtils.getColor(R.color.hfmainfootfontcolor));
            v.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.ll_invest_choose1, R.id.ll_invest_choose2, R.id.ll_invest_choose3})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_invest_choose1:
                chooseAdapter = new ChooseAdapter(getContext(), choose, choose1Option);
                gridViewChoose.setAdapter(chooseAdapter);
                shader.setVisibility(View.VISIBLE);
                gridViewChoose.setVisibility(View.VISIBLE);
                gridViewStatus.setVisibility(View.GONE);
                gridViewTime.setVisibility(View.GONE);
                break;
            case R.id.ll_invest_choose2:
                chooseAdapter = new ChooseAdapter(getContext(), status, choose2Option);
                gridViewStatus.setAdapter(chooseAdapter);
                shader.setVisibility(View.VISIBLE);
                gridViewStatus.setVisibility(View.VISIBLE);
                gridViewChoose.setVisibility(View.GONE);
                gridViewTime.setVisibility(View.GONE);
                break;
            case R.id.ll_invest_choose3:
                chooseAdapter = new ChooseAdapter(getContext(), time, choose3Option);
                gridViewTime.setAdapter(chooseAdapter);
                shader.setVisibility(View.VISIBLE);
                gridViewTime.setVisibility(View.VISIBLE);
                gridViewChoose.setVisibility(View.GONE);
                gridViewStatus.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected Map<String, Map<String, Object>> getParam() {
        Map<String, Map<String, Object>> paramMap = new HashMap<>();
        param = new HashMap<>();
        param.put("page", page);
        param.put("limit", 6);
        param.put("type", "search");
        param.put("borrow_status", borrow_status);
        param.put("borrow_duration", borrow_duration);
        param.put("borrow_interest_rate", borrow_interest_rate);

        paramMap.put("INVEST", param);
        return paramMap;
    }
}
