package com.allalor.hfandroid;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: waiting for HTTP callbacks (they reach the UI through the main looper), pulls on a
 * pull-to-refresh wrapper, and a logged-in user as the app's own login leaves it in "user_info".
 */
public class TestSupport {

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets answers already on their way arrive: runs the main looper for a second. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > end);
    }

    public static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Faults for fault(): an answer of status 0, a server error page, a connection dropped unanswered. */
    public static final String STATUS_0 = "code=200&body=%7B%22status%22%3A0%2C%22message%22%3A%22busy%22%7D";
    public static final String ERROR_PAGE = "code=500&body=%3Chtml%3EInternal%20Server%20Error%3C%2Fhtml%3E";
    public static final String DROP = "code=0";

    /** Makes the stand-in server fail the requests to path as how says ("&n=2": the next two only); "" ends it. */
    public static void fault(String path, String how) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url("http://www.lender.example/stub/fault?path=" + path + "&" + how).build())
                .execute().body().close();
    }

    /** A drag from y0 to y1 on the wrapper (y1 > y0 pulls down, y1 < y0 pulls up). */
    public static void drag(View wrapper, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 5; i++) {
            wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 5f, 0));
        }
        wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static void pullDown(View wrapper) {
        drag(wrapper, 20, 200);
    }

    public static void pullUp(View wrapper) {
        drag(wrapper, wrapper.getHeight() - 20, wrapper.getHeight() - 200);
    }

    /** Logs in at the stand-in server and saves the reply's user into "user_info", as LoginAndRegActivity does. */
    public static void logIn(String username, String password) throws IOException {
        Request request = new Request.Builder().url("https://www.finance-portal.example/M/PubApi/login")
                .post(new FormEncodingBuilder().add("username", username).add("password", password).build()).build();
        JSONObject reply = JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit();
        for (Map.Entry<String, Object> entry : reply.getJSONObject("list").entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.commit();
    }

    /** The last SMS code the stand-in server sent to tel. */
    public static String smsCode(String tel) throws IOException {
        Request request = new Request.Builder().url("http://www.finance-portal.example/stub/sms?tel=" + tel).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string()).getString("code");
    }
}
