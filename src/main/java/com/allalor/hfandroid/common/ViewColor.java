/*
 * Reads the platform's status_bar_height dimension in pixels. getIdentifier returns 0 when the
 * resource is absent, and the method then returns 0.
 */
package com.allalor.hfandroid.common;

import android.app.Activity;

public class ViewColor {

    /**
     * 系统状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
