/*
 * Subclass of InformPageFragment that supplies its layout, its type string, its pull-to-refresh
 * list and its reaction to a record value through the overridden hooks.
 */
package com.allalor.hfandroid.fragment.inform;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.R;

/**
 * News page for type "1" (media), showing the ll_record view when the first load returns no items.
 */
public class InformPageMediaFragment extends InformPageFragment {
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
        return "1";
    }

    @Override
    protected void record(int record) {
        // Only 0 shows llRecord; any other value hides it with GONE, so it takes no space in the
        // layout.
        llRecord.setVisibility(record == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected PullToRefreshListView getPullToRefreshListView() {
        // This is a bound field, so it is null before binding and after unbind.
        return pullRefreshList;
    }
}
