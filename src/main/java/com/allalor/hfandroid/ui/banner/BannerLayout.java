/*
 * FrameLayout that wraps its own full-size ViewPager. While auto play is on, playTask reposts
 * itself and moves the pager one page forward every INTERVAL milliseconds; setAdapter and
 * setAutoPlaying both restart that timer.
 */
package com.allalor.hfandroid.ui.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 轮播图：一页一张图，自动播放时每隔一段时间翻到下一页
 */
public class BannerLayout extends FrameLayout {
    private static final int INTERVAL = 3000;
    private ViewPager viewPager;
    private boolean autoPlaying;

    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The page index wraps to the first page; for example, with 3 pages, page 2 goes
                // to 0. With fewer than 2 pages nothing moves, but the task keeps rescheduling.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        setAutoPlaying(autoPlaying);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Removing first keeps at most one pending playTask, so repeated calls never speed up the
        // rotation.
        removeCallbacks(playTask);
        if (autoPlaying) {
            postDelayed(playTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer. It is not reposted on reattach until setAutoPlaying or setAdapter runs
        // again.
        removeCallbacks(playTask);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
