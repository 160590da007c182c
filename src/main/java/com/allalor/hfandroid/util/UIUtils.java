/*
 * Static UI helpers for resources, toasts, the clipboard and main-thread work. Those that use the
 * context or handler rely on the values BaseApplication stores in onCreate, so they need the
 * application to have started.
 */
package com.allalor.hfandroid.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.allalor.hfandroid.base.BaseApplication;

/**
 * 界面相关的工具方法
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.context;
    }

    public static Handler getHandler() {
        return BaseApplication.handler;
    }

    public static View getView(int layoutId) {
        // Inflates with the application context and no parent, so the root's layout params from
        // the XML are not applied.
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * 在主线程执行，已在主线程时立即执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // Compares with the thread saved in BaseApplication. On the main thread the runnable runs
        // synchronously before this returns; otherwise it is queued and runs later.
        if (Thread.currentThread() == BaseApplication.mainThread) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void toast(String text, boolean isLong) {
        Toast.makeText(getContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void toastCenter(String text, boolean isLong) {
        Toast toast = Toast.makeText(getContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets places the toast in the middle of the screen instead of
        // its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    public static String[] getStrArray(int arrayId) {
        return getContext().getResources().getStringArray(arrayId);
    }

    /**
     * 复制到剪贴板
     */
    public static void copyLink(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with plain text labelled "link".
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
    }
}
