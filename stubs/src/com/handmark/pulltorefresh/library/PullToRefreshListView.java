// Stand-in for the pull-to-refresh library's PullToRefreshListView (not served by any registry); written from this app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) { super(context); }

    public PullToRefreshListView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // This stub returns a plain ListView and never adds the header and footer loading views
        // the library's list shows while pulling.
        return new ListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView l = getRefreshableView();
        return l.getChildCount() == 0
                || l.getFirstVisiblePosition() == 0 && l.getChildAt(0).getTop() >= l.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView l = getRefreshableView();
        int n = l.getChildCount();
        return n == 0 || l.getLastVisiblePosition() == l.getCount() - 1
                && l.getChildAt(n - 1).getBottom() <= l.getHeight() - l.getPaddingBottom();
    }
}
