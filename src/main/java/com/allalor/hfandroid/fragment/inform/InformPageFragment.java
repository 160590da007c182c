/*
 * Shared logic for one paged news list, where each subclass supplies the layout, a type code, the
 * list view and what to show when a load returns no items. getParam builds the "news" request with
 * type, a limit of 5 and page, and keeps that map in param. initData parses the "news" response
 * and either replaces or appends items, depending on isToMore. The pull listeners change page and
 * isToMore in that same param map and then call loadingPage.init() to load again, so getParam must
 * have run before any pull.
 */
package com.allalor.hfandroid.fragment.inform;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.allalor.hfandroid.adapter.InformPageAdapter;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.base.BaseFragments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class InformPageFragment extends BaseFragments {

    InformPageAdapter informPageAdapter;
    /**
     * Holds the next page to request; after a load it becomes currentPage plus one, so currentPage
     * 2 gives page 3.
     */
    int page = 1;
    ListView listView;
    PullToRefreshListView pullRefreshList;
    /**
     * Set to true by a pull-up so that the next successful load appends its items instead of
     * replacing the list.
     */
    boolean isToMore = false;
    List<Map<String, Object>> jsonArray = new ArrayList<>();
    Boolean isTimeOut = false;
    Map<String, Object> param;

    @Override
    protected int getLayoutId() {
        // Clears the previous items each time the layout is requested so a recreated view starts
        // empty, from page 1.
        jsonArray.clear();
        page = 1;
        return layoutId();
    }

    @Override
    protected void initView() {
        // The list view comes from the subclass, whose own bound field holds the view.
        pullRefreshList = getPullToRefreshListView();
        listView = pullRefreshList.getRefreshableView();
        // Mode.BOTH turns on both pull-down, which refreshes, and pull-up, which loads more.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.onRefreshComplete();
    }

    @Override
    protected void initData(Map<String, Object> content) {
        JSONObject jsonObject = JSON.parseObject(content.get("news").toString());
        // Only status 1 changes the list; any other status keeps the items already shown.
        int status = (int) JSON.parse(jsonObject.getString("status"));
        if (status == 1) {
            List<Map<String, Object>> array = (List<Map<String, Object>>) JSON.parse(jsonObject.getString("list"));
            page = Integer.valueOf(jsonObject.get("currentPage").toString());
            // Nothing to append to before a load has succeeded, so that load replaces the list.
            if (informPageAdapter == null) isToMore = false;
            if (!isToMore) {
                // On a replace, a new adapter is built over the new list, and record is told the
                // size so that an empty result can show the empty view.
                jsonArray = array;
                informPageAdapter = new InformPageAdapter(jsonArray, type());
                listView.setAdapter(informPageAdapter);
                record(jsonArray.size());
            } else {
                // Appended items do not call record, so the empty view only changes on a replacing
                // load.
                for (Map<String, Object> productMap : array) {
                    jsonArray.add(productMap);
                }
                informPageAdapter.updateView(jsonArray);
                isToMore = false;
            }
            // Moves page past the page just loaded, so the next pull-up asks for the following
            // one.
            page++;

        }
        if (informPageAdapter != null) {
            // The click listener is set again after every load, including a failed one, as long as
            // an adapter exists.
            informPageAdapter.setOnItemClickListener(new InformPageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int id) {
                    Map<String, Object> detailMap = new LinkedHashMap<>();
                    // The clicked item's id goes into the detail page address passed under "url";
                    // the cast requires the host activity to be a BaseActivity.
                    detailMap.put("url", "http://www.finance-portal.example/M/index/inf_detail/id/" + id + "?device=android");
                    ((BaseActivity) getActivity()).goToActivity(WebPageJumpActivity.class, detailMap);
                }
            });
        }
        // Takes the handled "news" entry out of the shared content map.
        content.remove("news");
    }

    @Override
    protected Map<String, Object> getUrl() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("news", "http://www.finance-portal.example/M/PubApi/news");
        return urlMap;
    }

    @Override
    protected boolean getisTimeout() {
        return false;
    }

    @Override
    protected void initListener() {
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉
                isToMore = false;
                isTimeOut = true;
                // A pull-down restarts from page 1 and replaces the list.
                page = 1;
                param.put("page", page + "");
                loadingPage.init();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉
                isTimeOut = true;
                isToMore = true;
                // page already points past the last page loaded, so the same value is sent
                // unchanged.
                param.put("page", page + "");
                loadingPage.init();
            }
        });

    }

    @Override
    protected Map<String, Map<String, Object>> getParam() {
        Map<String, Map<String, Object>> paramMap = new HashMap<>();
        // A new param map is made on each call, and it is the map the pull listeners later change.
        param = new HashMap<>();
        param.put("type", type());
        param.put("limit", "5");
        param.put("page", String.valueOf(page));
        paramMap.put("news", param);
        return paramMap;
    }

    /**
     * 返回布局id
     */
    protected abstract int layoutId();

    /**
     * 返回类型
     */
    protected abstract String type();

    /**
     * 返回 listview
     */
    protected abstract PullToRefreshListView getPullToRefreshListView();

    /**
     * 列表为空时展示空页面
     */
    protected abstract void record(int record);


}
