/*
 * Pages through a list of records, eight rows at a time: pulling down reloads from page 1 and
 * pulling up appends the next page. Subclasses supply the layout, the list view and the status
 * value, and they are told the row count after each fresh load. getParam builds the request under
 * the key "news" from the shared param map and the page field. initData reads the response under
 * the same key and either replaces jsonArray and the adapter or appends to them, depending on
 * isToMore. The refresh listeners set page and isToMore before calling loadingPage.init().
 */
package com.allalor.hfandroid.fragment.mine;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.adapter.MineTicketPageAdapter;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.base.BaseFragments;
import com.allalor.hfandroid.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MineTicketPageFragment extends BaseFragments {
    ListView listView;
    PullToRefreshListView pullRefreshList;
    MineTicketPageAdapter mineTicketPageAdapter;
    /**
     * The next page to request; initData sets it to the server's currentPage plus one.
     */
    int page = 1;
    /**
     * True only between a pull-up and the load it starts; while true, initData appends rows
     * instead of replacing them.
     */
    boolean isToMore = false;
    List<Map<String, Object>> jsonArray = new ArrayList<>();
    Boolean isTimeOut=false;
        /**
         * One map is reused across every request. getParam overwrites its keys each time,
         * including page, so a page value put by a listener lasts only until getParam writes the
         * field's value again.
         */
        Map<String,Object> param=new HashMap<>();

    @Override
    protected int getLayoutId() {
        // Empties any rows left from an earlier load each time the layout id is requested.
        jsonArray.clear();
        return layoutId();
    }

    @Override
    protected void initView() {
        // The subclass's list must already be bound at this point, or getRefreshableView is called
        // on null.
        pullRefreshList=getPullToRefreshListView();
        listView=pullRefreshList.getRefreshableView();
        // BOTH enables both pull-down and pull-up, which initListener turns into a reload and an
        // append.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.onRefreshComplete();

    }

    @Override
    protected void initData(Map<String, Object> content) {
        JSONObject jsonObject = JSON.parseObject(content.get("news").toString());
        if ((int) JSON.parse(jsonObject.getString("status")) == 1) {
            List<Map<String, Object>> array = (List) JSON.parse(jsonObject.getString("list"));
            // Example: a response with currentPage 2 sets page to 2 here and to 3 after the
            // increment below, so the next pull-up asks for page 3. currentPage must be present
            // and numeric, or this line throws.
            page = Integer.valueOf(jsonObject.get("currentPage").toString());
            // Nothing to append to before a load has succeeded, so that load replaces the list.
            if (mineTicketPageAdapter == null) isToMore = false;
            if (!isToMore) {
                jsonArray = array;
                mineTicketPageAdapter = new MineTicketPageAdapter(jsonArray);
                listView.setAdapter(mineTicketPageAdapter);
                // record runs only on a fresh load, so an append never changes the empty-record
                // view.
                record(jsonArray.size());
            }else{
                for (Map<String, Object> productMap :array) {
                    jsonArray.add(productMap);
                }
                // The adapter exists from an earlier fresh load (see above).
                mineTicketPageAdapter.updateView(jsonArray);
                // Clearing the flag makes any later load that no pull-up started replace the list.
                isToMore=false;
            }
            page++;
        } else {
            UIUtils.toast(jsonObject.getString("message"), false);
        }


    }


    protected abstract String status();

    protected abstract int layoutId();

    protected abstract PullToRefreshListView getPullToRefreshListView();

    protected abstract void record(int record);


    @Override
    protected Map<String, Object> getUrl() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("news", "https://www.p2p-platform.example/M/UserApi/rewardPack");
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
                // Pull-down restarts at page 1 and replaces the list.
                isToMore=false;
                isTimeOut=true;
                page = 1;
                param.put("page", page);
                loadingPage.init();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the current page value, which the last load left one past the
                // page it returned.
                isTimeOut=true;
                isToMore = true;
                param.put("page", ""+page);
                loadingPage.init();

            }
        });
    }

    @Override
    protected Map<String, Map<String, Object>> getParam() {
        Map<String,Map<String,Object>> paramMap=new HashMap<>();
        param.put("status", status());
        // Eight rows per page; status comes from the subclass, so each subclass sends its own
        // value.
        param.put("limit", "8");
        param.put("page", String.valueOf(page));
        param.put("userid",((BaseActivity)getActivity()).getStringUserId() );
        param.put("usertoken",((BaseActivity)getActivity()).getToken() );
        param.put("device","android" );
        paramMap.put("news",param);
        return paramMap;
    }

}
