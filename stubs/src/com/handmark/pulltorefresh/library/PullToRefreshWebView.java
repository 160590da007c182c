// Stand-in for this app's changed copy of the pull-to-refresh library's PullToRefreshWebView (not served by any
// registry); written from this app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Owns the WebView's WebChromeClient: page titles go to the OnUrlListener; a finished load ends refreshing. */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public interface OnUrlListener {
        void getTitle(String title);

        void onRefresh();
    }

    private OnUrlListener urlListener;

    public PullToRefreshWebView(Context context) { super(context); }

    public PullToRefreshWebView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnUrlListener(OnUrlListener l) { urlListener = l; }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        WebView w = new WebView(context, attrs);
        w.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (urlListener != null) urlListener.getTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) onRefreshComplete();
            }
        });
        return w;
    }

    @Override
    protected boolean dispatchPull(boolean fromStart) {
        boolean told = super.dispatchPull(fromStart);
        if (fromStart && urlListener != null) {
            urlListener.onRefresh();
            told = true;
        }
        return told;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected boolean isReadyForPullEnd() {
        WebView w = getRefreshableView();
        return w.getScrollY() + w.getHeight() >= Math.floor(w.getContentHeight() * w.getScale());
    }
}
