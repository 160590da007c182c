package com.allalor.hfandroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.allalor.hfandroid.activity.HomeTelActivity;
import com.allalor.hfandroid.activity.LoginAndRegActivity;
import com.allalor.hfandroid.activity.MainActivity;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.allalor.hfandroid.activity.WelcomeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import static com.allalor.hfandroid.Screens.click;
import static com.allalor.hfandroid.Screens.started;
import static com.allalor.hfandroid.Screens.state;
import static com.allalor.hfandroid.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18 and 17: the web page (states, back navigation, JS bridge, idle timeout) and customer service. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final String URL = "http://www.lender.example/M/Index/aboutUs?device=android";

    private static WebPageJumpActivity open(String wcolor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageJumpActivity.class).putExtra("url", URL).putExtra("wcolor", wcolor);
        return Robolectric.buildActivity(WebPageJumpActivity.class, intent).setup().get();
    }

    private static WebView web(Activity activity) {
        return ((PullToRefreshWebView) activity.findViewById(R.id.webview)).getRefreshableView();
    }

    /** The page's area: the web view, then the loading, empty and error views. */
    private static ViewGroup area(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.webview).getParent();
    }

    /** The page follows a link: the engine asks the app's client, and records the page in its history. */
    private static void follow(WebView web, String link) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(link);
    }

    /** The engine tells the page's client that loading the page (mainFrame) or one of its parts failed. */
    private static void loadFails(WebView web, boolean mainFrame) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebPageTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("isForMainFrame") ? mainFrame : method.getName().equals("getUrl") ? Uri.parse(URL) : null);
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
    }

    @Test
    public void pageLoadsItsUrlAndShowsItsStates() {
        WebPageJumpActivity activity = open(null);
        WebView web = web(activity);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(Color.parseColor("#8FC7FF"), ((ColorDrawable) activity.findViewById(R.id.ll_title).getBackground()).getColor());
        assertEquals("网页加载中...", text(activity, R.id.comm_title));
        assertEquals("加载中...", state(area(activity)));

        loadFails(web, false);
        assertEquals("加载中...", state(area(activity)));
        assertNull(ShadowToast.getTextOfLatestToast());
        loadFails(web, true);
        assertEquals("加载失败，点击重试", state(area(activity)));
        assertEquals("页面加载失败", ShadowToast.getTextOfLatestToast());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "找不到网页");
        assertEquals("加载失败，点击重试", state(area(activity)));

        area(activity).getChildAt(3).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于我们");
        assertEquals("page", state(area(activity)));
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        assertEquals("关于我们", text(activity, R.id.comm_title));

        assertEquals(Color.parseColor("#6EBAF7"), ((ColorDrawable) open("#6EBAF7").findViewById(R.id.ll_title).getBackground()).getColor());
    }

    private static void backKey(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void returnAndBackKeyGoBackThroughTheWebHistoryThenClose() {
        WebPageJumpActivity activity = open(null);
        WebView web = web(activity);
        shadowOf(web).pushEntryToHistory(URL);
        follow(web, "http://www.lender.example/M/Index/safe?device=android");
        backKey(activity);
        assertEquals(URL, web.getUrl());
        follow(web, "http://www.lender.example/M/Index/safe?device=android");
        click(activity.findViewById(R.id.ll_return));
        assertEquals(URL, web.getUrl());
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        follow(web, URL + "&page=2");
        click(activity.findViewById(R.id.ll_return));
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertTrue(activity.isFinishing());

        activity = open(null);
        backKey(activity);
        assertTrue(activity.isFinishing());
    }

    /** Calls a method of the object the page reaches as "android", as the page's script would. */
    private static void js(WebView web, String name, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                assertTrue(name, method.isAnnotationPresent(JavascriptInterface.class));
                method.setAccessible(true);
                method.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void jsBridgeToastsOpensHomeOrLoginAndCloses() throws Exception {
        TestSupport.logIn("13800000001", "123456");
        Activity other = Robolectric.buildActivity(HomeTelActivity.class).setup().get();
        WebPageJumpActivity activity = open(null);
        js(web(activity), "totoast", "已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        js(web(activity), "toMain", "回到首页");
        started(MainActivity.class);
        assertFalse(activity.isFinishing());
        js(web(activity), "toLogin", "请重新登录");
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).getAll().isEmpty());
        assertTrue(other.isFinishing());
        assertTrue(activity.isFinishing());
        started(LoginAndRegActivity.class);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

        activity = open(null);
        js(web(activity), "toSetting", "设置成功");
        assertTrue(activity.isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        activity = open(null);
        js(web(activity), "toFinish");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyPagesOfTheOpenedSiteReachTheJsBridge() {
        WebView web = web(open(null));
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        follow(web, "https://www.other-site.example/offer");
        assertNull(shadowOf(web).getJavascriptInterface("android"));
        follow(web, "http://www.lender.example/M/Index/safe?device=android");
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
    }

    @Test
    public void idleTimeWithoutATouchOpensWelcome() {
        WebPageJumpActivity activity = open(null);
        WebView web = web(activity);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于我们");
        long idle = 30 * 54 * 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idle - 1000));
        assertNull(started());

        int[] at = new int[2];
        activity.findViewById(R.id.comm_title).getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idle - 1000));
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        started(WelcomeActivity.class);
    }

    @Test
    public void customerServiceDialsTheHotline() {
        HomeTelActivity activity = Robolectric.buildActivity(HomeTelActivity.class).setup().get();
        assertEquals("联系客服", text(activity, R.id.comm_title));
        ViewGroup row = activity.findViewById(R.id.rl_phone);
        assertEquals("400-000-0000", ((TextView) row.getChildAt(1)).getText().toString());
        click(row);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());
        click(activity.findViewById(R.id.ll_return));
        assertTrue(activity.isFinishing());
    }
}
