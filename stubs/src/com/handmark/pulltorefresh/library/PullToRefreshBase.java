// Stand-in for the pull-to-refresh library's PullToRefreshBase (not served by any registry); written from this app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds a refreshable view T; a vertical drag past 48dp at its top (or bottom) fires the listener. */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /**
     * Only two modes here; the library's Mode also has DISABLED, PULL_FROM_END and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode { BOTH, PULL_FROM_START }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop, threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing, readyStart, readyEnd;
    private float downX, downY;
    private int pull; // 1 pulling from the start, -1 from the end, 0 none

    public PullToRefreshBase(Context context) { this(context, null); }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
        refreshableView = createRefreshableView(context, attrs);
        // The inner view shares the XML attributes; it must not share the wrapper's id, visibility or padding.
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(View.VISIBLE);
        super.setPadding(0, 0, 0, 0);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() { return refreshableView; }

    /** Children declared inside the wrapper in XML go into the refreshable view (e.g. the ScrollView's content). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView == null || child == refreshableView) super.addView(child, index, params);
        else ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public void setMode(Mode mode) { this.mode = mode; }

    public void setOnRefreshListener(OnRefreshListener<T> l) { listener = l; listener2 = null; }

    public void setOnRefreshListener(OnRefreshListener2<T> l) { listener2 = l; listener = null; }

    /**
     * Only clears the flag here; the library also scrolls its loading header back out of view.
     */
    public void onRefreshComplete() { refreshing = false; }

    /** Tells the listeners; returns whether anyone was told (the view then stays refreshing until onRefreshComplete). */
    protected boolean dispatchPull(boolean fromStart) {
        if (listener != null) listener.onRefresh(this);
        else if (listener2 != null && fromStart) listener2.onPullDownToRefresh(this);
        else if (listener2 != null) listener2.onPullUpToRefresh(this);
        else return false;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pull = 0;
                readyStart = isReadyForPullStart();
                readyEnd = isReadyForPullEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pull == 0 && !refreshing && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy > 0 && readyStart) pull = 1;
                    else if (dy < 0 && readyEnd && mode == Mode.BOTH) pull = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull != 0 && !refreshing && (ev.getY() - downY) * pull >= threshold) {
                    // Refreshing from the start: a listener may complete the refresh before it returns.
                    refreshing = true;
                    refreshing = dispatchPull(pull > 0) && refreshing;
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
    }
}
