// Stand-in for the pull-to-refresh library's PullToRefreshScrollView (not served by any registry); written from this app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** The single child declared inside it in XML becomes the ScrollView's content. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) { super(context); }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView s = getRefreshableView();
        View child = s.getChildAt(0);
        return child == null || s.getScrollY() + s.getHeight() >= child.getHeight();
    }
}
