/*
 * Shows one web address, passed in the "url" extra, inside a pull-to-refresh WebView, with
 * loading, empty and error overlays stacked over it. Web callbacks set resultState, loadPage turns
 * it into state_current, and showPage makes only the matching view visible. A JavaScript bridge
 * named "android" lets pages close the screen, open login or main screens, or show toasts. The
 * bridge is re-added or removed on each navigation by comparing scheme and authority with the
 * start URL. Back key and header back button step through web history until the path equals the
 * start path, then clear caches and close. A handler timer opens the welcome screen after a period
 * without touches.
 */
package com.allalor.hfandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.util.UIUtils;

import java.io.File;

/**
 * 加载网页的页面
 * 
 */
public class WebPageJumpActivity extends BaseActivity {
	/**
	 * Pairs each page state with its int constant, so loadPage can copy the matching number into
	 * state_current.
	 */
	public enum ResultState {
		LOADING(STATE_LOADING), // 正在加载页面
		ERROR(STATE_ERROR),// 页面加载失败
		EMPTY(STATE_EMPTY),// 页面为空
		SUCCESS(STATE_SUCCESS);// 页面加载成功
		int state;

		private ResultState(int state) {
			this.state = state;
		}
	}
	/**
	 * Starts as loading, so the first showPage shows only the loading overlay.
	 */
	private int state_current = STATE_LOADING;

    @Bind(R.id.comm_top)
    LinearLayout commTop;
    @Bind(R.id.comm_return)
    ImageView commReturn;
    @Bind(R.id.ll_return)
    LinearLayout llReturn;
    @Bind(R.id.comm_title)
    TextView commTitle;
    @Bind(R.id.comm_setting)
    ImageView commSetting;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_top)
    LinearLayout llTop;

    @Bind(R.id.webview)
    PullToRefreshWebView mPullRefreshWebView;
    /**
     * The starting address from the intent. It serves as the origin for the bridge check and as
     * the "home" path for back handling.
     */
    private String url;

    @Bind(R.id.ll_title)
    LinearLayout llTitle;

    @Override
    protected void initTitle() {
        commTitle.setText("网页加载中...");
        llSetting.setVisibility(View.GONE);
        // Sizes the top strip to the status bar height so the title row sits below the status bar.
        commTop.getLayoutParams().height = getStatusBarHeight();

        // The intent may override the header color. The value must be a string Color.parseColor
        // accepts, such as the default "#8FC7FF", or parseColor throws IllegalArgumentException.
        wcolor = getIntent().getStringExtra("wcolor");
        if (wcolor == null) {
            wcolor = "#8FC7FF";
        }
        llTitle.setBackgroundColor(Color.parseColor(wcolor));
    }

    @Override
    protected void initData() {
        // getData must run first because it assigns webview, which the error view's click listener
        // reloads.
        getData();

        // The web view's parent must be a RelativeLayout, so the three overlays can share its full
        // area.
        webParentView = (RelativeLayout) mPullRefreshWebView.getParent();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The overlays go in at child indexes 1, 2 and 3, right after the first child. The null
        // checks keep a second initData call from adding them again.
        if (view_loading == null) {
            view_loading = UIUtils.getView(R.layout.common_loading);
            webParentView.addView(view_loading,1,params);
        }

        if (view_empty == null) {
            view_empty = UIUtils.getView(R.layout.common_empty);
            webParentView.addView(view_empty,2,params);
        }
        if (view_error == null) {
            view_error = UIUtils.getView(R.layout.common_error);
            webParentView.addView(view_error,3,params);
            // Tapping the error view switches back to the loading overlay and reloads the current
            // page.
            view_error.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    resultState = ResultState.LOADING;
                    loadPage();
                    webview.reload();
                }
            });
        }

        showSafePage();
    }

    /**
     * Sends visibility changes through UIUtils.runOnUiThread so that web view callbacks can call
     * loadPage.
     */
    private void showSafePage() {
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });
    }

    /**
     * Exactly one of the four views is visible at a time: the one whose state equals
     * state_current.
     */
    private void showPage() {
        view_loading.setVisibility((state_current==ResultState.LOADING.state?View.VISIBLE : View.GONE));
        view_error.setVisibility((state_current == ResultState.ERROR.state ? View.VISIBLE : View.GONE));
        view_empty.setVisibility((state_current == ResultState.EMPTY.state ? View.VISIBLE : View.GONE));
        mPullRefreshWebView.setVisibility((state_current == ResultState.SUCCESS.state ? View.VISIBLE : View.GONE));
    }
    /**
     * resultState must be set before each call, because a switch on a null enum throws
     * NullPointerException. Every caller assigns it first.
     */
    private void loadPage() {
        switch (resultState) {
            case LOADING:
                state_current = ResultState.LOADING.state;
                break;
            case ERROR:
                state_current = ResultState.ERROR.state;
                break;
            case EMPTY:
                state_current = ResultState.EMPTY.state;
                break;
            case SUCCESS:
                state_current = ResultState.SUCCESS.state;
                break;
        }
        showSafePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webpage;
    }

    WebView webview;
    private WebSettings webSettings;
    /**
     * Title text applied when a page finishes loading. It is set from the title callback and
     * cleared after an error.
     */
    private String pTitle ="";
    private String wcolor = "#8FC7FF";
    private void getData() {
        webview = mPullRefreshWebView.getRefreshableView();
        url= getIntent().getStringExtra("url");

        UIUtils.e("url", url);

        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A fixed 100 percent text zoom keeps page text from scaling with the system font size.
        webSettings.setTextZoom(100);
        initWebView();

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // js接口只给与打开的网页同源的页面
                Uri link = Uri.parse(url), start = Uri.parse(WebPageJumpActivity.this.url);
                if (TextUtils.equals(link.getScheme(), start.getScheme()) && TextUtils.equals(link.getAuthority(), start.getAuthority())) {
                    webview.addJavascriptInterface(new WebJsInterface(WebPageJumpActivity.this), "android");
                } else {
                    webview.removeJavascriptInterface("android");
                }
                webview.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images or scripts are ignored; only a main-frame failure switches to the
                // error overlay.
                if (!request.isForMainFrame()) {
                    return;
                }
                UIUtils.toast("页面加载失败", false);
                resultState = ResultState.ERROR;
                loadPage();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
            public  void onPageFinished(WebView view, String url) {
                commTitle.setText(pTitle);
            }

        });

        // Installs the bridge for the start page, because shouldOverrideUrlLoading is not involved
        // in this first loadUrl.
        WebJsInterface webJsInterface = new WebJsInterface(this);
        webview.addJavascriptInterface(webJsInterface,"android");
        webview.loadUrl(url);

        mPullRefreshWebView.setOnUrlListener(new PullToRefreshWebView.OnUrlListener() {

            @Override
            public void getTitle(String title) {
                UIUtils.e("title", "title:"+ title);
                // Once in the error state, later title callbacks keep the error overlay and clear
                // the title. Only the error view's click moves back to loading.
                if (resultState != ResultState.ERROR) {
                    pTitle = title;
                    // Titles containing this payment host are replaced with a fixed label.
                    if (title.indexOf("mpay.fuiou.com") != -1) {
                        pTitle = "富友充值";
                    }
                    resultState = ResultState.SUCCESS;
                    loadPage();
                }else {
                    pTitle = "";
                }
                // Each title arrival restarts the inactivity timer, whether the page succeeded or
                // failed.
                startAD();
            }

            @Override
            public void onRefresh() {
                // Pulling down restarts the inactivity timer and reloads the page.
                startAD();
                webview.reload();
            }
        });

    }

    private void initWebView() {
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage和数据库存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // The database and app cache both go under files/webcache, the same path clearWebViewCache
        // deletes.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        Log.e("TAG","cacheDirPath="+cacheDirPath);
        //设置数据库缓存路径
        webSettings.setDatabasePath(cacheDirPath);
        //设置Application Caches 缓存目录
        webSettings.setAppCachePath(cacheDirPath);
        //开启Application Cache存储机制
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key: go back in the web page unless already on the start page
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // getUrl is null when no page has loaded yet. In that case the timer is stopped,
            // caches are cleared and default back handling follows.
            String nowUrl = webview.getUrl();
            if (nowUrl == null) {
                handler.removeCallbacks(runnable);
                clearWebViewCache();
            } else {
                String nowUrll = nowUrl.substring(0, nowUrl.indexOf("?") == -1 ? nowUrl.length() : nowUrl.indexOf("?"));
                String urll = url.substring(0, url.indexOf("?") == -1 ? url.length() : url.indexOf("?"));
                if (!nowUrll.equals(urll)) {
                    webview.goBack();
                    return true;
                }else {
                    handler.removeCallbacks(runnable);
                    clearWebViewCache();
                }
            }
        }
        // Otherwise fall back to the default system behavior
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 页面返回
     */
    @OnClick(R.id.ll_return)
    public void comm_back(View view) {
        // Pages on either payment host close the screen at once, without clearing caches.
        String nowUrl = webview.getUrl();
        if (nowUrl == null) {
            clearWebViewCache();
            handler.removeCallbacks(runnable);
            finish();
        } else if (nowUrl.indexOf("lab.chinapnr.com") != -1) {// 汇付页面直接关闭
            handler.removeCallbacks(runnable);
            finish();
        } else if (nowUrl.indexOf("mpay.fuiou.com") != -1) {// 富友充值返回
            handler.removeCallbacks(runnable);
            finish();
        } else {
            // The same query-free comparison as the back key: at the start path the screen clears
            // caches and closes, otherwise it goes back one web page.
            String nowUrll = nowUrl.substring(0, nowUrl.indexOf("?") == -1 ? nowUrl.length() : nowUrl.indexOf("?"));
            String urll = url.substring(0, url.indexOf("?") == -1 ? url.length() : url.indexOf("?"));
            if (nowUrll.equals(urll)) {
                clearWebViewCache();
                handler.removeCallbacks(runnable);
                finish();
            } else {
                webview.goBack();
            }
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch down cancels the inactivity timer and touch up restarts it, so the countdown runs
        // from the last finger lift. Every event still reaches super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(runnable);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                startAD();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    private Handler handler = new Handler();
    /**
     * 30 * 54 * 1000 = 1,620,000 ms, which is 27 minutes of inactivity.
     */
    private long time = 30 * 54 * 1000;
    public void startAD() {
        // Removing before posting keeps at most one pending timeout, however often startAD is
        // called.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, time);
    }
    /**
     * On timeout it opens WelcomeActivity through goToActivity.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(runnable);
            goToActivity(WelcomeActivity.class, null);
        }
    };
    /**
     * 清除wenview缓存
     */
    public void clearWebViewCache() {
        // Errors while deleting the WebView databases are caught and printed, so the directory
        // cleanup below still runs.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        Log.e("TAG", "appCacheDir path=" + appCacheDir.getAbsolutePath());

        // A second cache directory, "webviewCache", under the app's cache directory rather than
        // its files directory.
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e("TAG", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {
        // Deletes depth-first: the children of a directory are removed before the directory
        // itself, since a non-empty directory cannot be deleted. A path that does not exist is
        // only logged.
        Log.i("TAG", "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("TAG", "delete file no exists " + file.getAbsolutePath());
        }
    }
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_SUCCESS = 4;
    private View view_loading;
    private View view_error;
    private View view_empty;
    private RelativeLayout webParentView;
    private LinearLayout.LayoutParams params;
    private ResultState resultState;
    private View mErrorView;
    //Application Caches 缓存的存放目录
    private static final String APP_CACHE_DIRNAME = "/webcache";

    class WebJsInterface {
        private Context context;

        public WebJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void toLogin(String toastmsg) {
            UIUtils.toast(toastmsg, false);
            // Clears the "user_info" preferences with commit, which writes synchronously before
            // removeAll runs and the login screen opens.
            SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
            sp.edit().clear().commit();
            removeAll();

            Intent intent = new Intent(WebPageJumpActivity.this, LoginAndRegActivity.class);
            context.startActivity(intent);
        }

        /**
         * 跳转到主界面
         * @param toastmsg
         */
        @JavascriptInterface
        public void toMain(String toastmsg) {
            UIUtils.toast(toastmsg, false);

            Intent intent = new Intent(WebPageJumpActivity.this, MainActivity.class);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void toSetting(String toastmsg) {
            // Does the same teardown as toFinish (clear caches, cancel the timer, close), and then
            // shows the page's message.
            clearWebViewCache();
            handler.removeCallbacks(runnable);
            WebPageJumpActivity.this.finish();
            UIUtils.toast(toastmsg, false);
        }

        @JavascriptInterface
        public void toFinish (){
            clearWebViewCache();
            handler.removeCallbacks(runnable);
            WebPageJumpActivity.this.finish();
        }
        @JavascriptInterface
        public void totoast(String toastmsg) {
            UIUtils.toast(toastmsg, false);
        }
    }
}
