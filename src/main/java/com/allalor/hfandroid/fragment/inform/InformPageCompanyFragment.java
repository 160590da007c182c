package com.allalor.hfandroid.fragment.inform;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.R;

/**
 * News page for type "2", showing the ll_record view when a load returns no items.
 */
public class InformPageCompanyFragment extends InformPageFragment{
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.ll_record)
    LinearLayout llRecord;


    @Override
    protected int layoutId() {
        return R.layout.fragment_inform_page;
    }

    @Override
    protected String type() {
        return "2";
    }



    @Override
    protected void record(int record) {

        // Shown for an empty list, hidden again when a later load brings items.
        llRecord.setVisibility(record == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected PullToRefreshListView getPullToRefreshListView() {
        return pullRefreshList;
    }
}
