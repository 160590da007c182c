/*
 * Requests the paged list with status "1" and uses the shared inform-page layout. It gives its own
 * bound pull-to-refresh list to the parent, which reads it through getPullToRefreshListView in
 * initView, and it shows llRecord when a fresh load comes back empty.
 */
package com.allalor.hfandroid.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allalor.hfandroid.R;

public class MineTicketFinishFragment extends MineTicketPageFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.ll_record)
    LinearLayout llRecord;

    @Override
    protected int layoutId() {
        return R.layout.fragment_inform_page;
    }

    /**
     * getParam in the parent sends this value as the status parameter.
     */
    @Override
    protected String status() {
        return "1";
    }

    @Override
    protected PullToRefreshListView getPullToRefreshListView() {
        return pullRefreshList;
    }

    @Override
    protected void record(int record) {
        // Only 0 shows the empty-record view; any other count hides it again.
        llRecord.setVisibility(record == 0 ? View.VISIBLE : View.GONE);
    }


}
