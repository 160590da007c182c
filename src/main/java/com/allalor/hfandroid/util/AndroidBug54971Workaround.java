/*
 * Registers a global layout listener on the given view. Whenever the bottom edge of the window's
 * visible frame moves, the listener sets the view's layout height to that edge, so the view
 * shrinks when the soft keyboard covers part of the window.
 */
package com.allalor.hfandroid.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 透明状态栏下软键盘弹出时，把内容高度调整为可见区域的高度，使其留在键盘之上
 */
public class AndroidBug54971Workaround {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        // The new instance is not kept by the caller; the registered listener keeps it reachable
        // while the view tree observer holds that listener.
        new AndroidBug54971Workaround(content);
    }

    private AndroidBug54971Workaround(View content) {
        mChildOfContent = content;
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge is used rather than the frame height, so the area above the frame's top
        // is counted too; for example, a frame from 60 to 1200 sets the height to 1200.
        int usableHeightNow = r.bottom;
        // usableHeightPrevious starts at 0, so the first layout always applies a height. Later
        // layouts change it only when the edge has moved, which avoids requesting a relayout on
        // every pass.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
