package com.allalor.hfandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the screen tests: the stand-in's own answer, the rows a list shows, the activity a tap started. */
public class Screens {

    /** The stand-in server's JSON reply to a GET of url. */
    public static JSONObject server(String url) throws IOException {
        // A blocking call on the calling thread. The reply body must be a JSON object.
        return JSON.parseObject(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string());
    }

    /** The values of key in each object of the reply's "list". */
    public static List<String> column(JSONObject reply, String key) {
        List<String> values = new ArrayList<>();
        // A reply without "list" ends in a NullPointerException.
        for (int i = 0; i < reply.getJSONArray("list").size(); i++) {
            values.add(reply.getJSONArray("list").getJSONObject(i).getString(key));
        }
        return values;
    }

    /** The key of each row on the given pages of the stand-in's list at url (which ends in "page="). */
    public static List<String> pages(String url, String key, int... pages) throws IOException {
        List<String> values = new ArrayList<>();
        for (int page : pages) {
            // The page number is appended to url: "…page=" + 2 asks for page two.
            values.addAll(column(server(url + page), key));
        }
        return values;
    }

    /** The text of the view textId in each row the list's adapter draws (all rows, not only those on screen). */
    public static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes a fresh row for each index, so rows off screen are read as
            // well.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The next activity the app started (null if none), consumed. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asserts that the next started activity is of class c and returns its intent. */
    public static Intent started(Class<?> c) {
        Intent intent = started();
        // A missing intent fails this assert, not a NullPointerException.
        assertEquals(c.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The opened page's url when the next started activity is the web page. */
    public static String webPage() {
        return started(WebPageJumpActivity.class).getStringExtra("url");
    }

    /** Asserts that the extras carry each field of the loan as a String. */
    public static void assertLoanExtras(Map<String, Object> loan, Bundle extras) {
        // Equal key sets, so any extra or missing extra fails.
        assertEquals(loan.keySet(), extras.keySet());
        for (Map.Entry<String, Object> field : loan.entrySet()) {
            // Compared through String.valueOf: a number 12 must arrive as "12", and a null must
            // arrive as "null".
            assertEquals(field.getKey(), String.valueOf(field.getValue()), extras.getString(field.getKey()));
        }
    }

    /** Scrolls the list to its last row and pulls up there, as a user does. */
    public static void pullUpAtTheEnd(PullToRefreshListView wrapper) {
        // The index is -1 on an empty list.
        wrapper.getRefreshableView().setSelection(wrapper.getRefreshableView().getCount() - 1);
        // Lets the scroll take effect before the pull.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.pullUp(wrapper);
    }

    /** Scrolls the list back to its first row and pulls down there. */
    public static void pullDownAtTheTop(PullToRefreshListView wrapper) {
        wrapper.getRefreshableView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.pullDown(wrapper);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What a page with state views shows: the word of its visible state view, or "page" for the page itself. */
    public static String state(ViewGroup holder) {
        for (int i = 0; i < holder.getChildCount(); i++) {
            View child = holder.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                // The first visible child decides. Any child that is not a TextView stands for the
                // page.
                return child instanceof TextView ? ((TextView) child).getText().toString() : "page";
            }
        }
        // "" when no child is visible.
        return "";
    }

    /** The click as ButterKnife's debounced listeners take it: a click, then the main looper runs. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
