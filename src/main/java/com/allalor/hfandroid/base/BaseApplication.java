/*
 * Stores the application context, a main-thread Handler and the main thread in static fields
 * during onCreate, so they are usable only after the application has started.
 */
package com.allalor.hfandroid.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

/**
 * 应用入口，保存全局的Context、主线程Handler和主线程，供UIUtils使用
 */
public class BaseApplication extends Application {
    public static Context context;
    public static Handler handler;
    public static Thread mainThread;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Created on the main thread, this Handler posts to the main Looper.
        handler = new Handler();
        mainThread = Thread.currentThread();
    }
}
