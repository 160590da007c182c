/*
 * Requests the paged list with status "3" on the inform-page layout. It hands its own bound
 * pull-to-refresh list to MineTicketPageFragment, which reads it in initView, and it switches
 * llRecord after each fresh load.
 */
package com.allalor.hfandroid.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.R;

public class MineTicketStatusFragment extends MineTicketPageFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.ll_record)
    LinearLayout llRecord;

    @Override
    protected int layoutId() {
        return R.layout.fragment_inform_page;
    }

    @Override
    protected String status() {
        // getParam sends this value as the status parameter.
        return "3";
    }

    @Override
    protected PullToRefreshListView getPullToRefreshListView() {
        return pullRefreshList;
    }

    @Override
    protected void record(int record) {
        // Shows the empty-record view when a fresh load comes back with no rows, hides it otherwise.
        llRecord.setVisibility(record == 0 ? View.VISIBLE : View.GONE);
    }
}
