/*
 * Frame layout that switches between loading, error, empty and success child views according to
 * the outcome of GET requests its subclass describes. init adds the three fixed views and calls
 * show. When url() is empty, show reports success at once; otherwise it sends one request per
 * url() key. Each callback sets resultState and calls loadPage, which maps it to state_current,
 * has showPage set visibilities on the UI thread and, on success, hands the result to onSuccess.
 */
package com.allalor.hfandroid.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.http.BaseCallback;
import com.allalor.hfandroid.http.OkHttpHelper;
import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的loading界面
 * 包括4种状态，正在加载状态，加载失败状态，为空状态，加载成功状态
 * 可以根据当前的状态切换界面
 */
public abstract class LoadingPages extends FrameLayout {

    /**
     * One child view per state; showPage makes the one matching state_current visible and hides
     * the rest.
     */
    private View view_loading;
    private View view_empty;
    private View view_error;
    private View view_success;
    private FrameLayout.LayoutParams params;
    /**
     * 加载状态
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_SUCCESS = 4;
    private Context mContext;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * 当前状态
     */
    private int state_current = STATE_LOADING;
    private ResultState resultState;

    public LoadingPages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor records the context and runs init, so the other two neither add the
     * state views nor start loading.
     */
    public LoadingPages(Context context) {
        this(context, null);
        mContext = context;
        init();
    }

    public LoadingPages(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 进行初始化的方法
     * 在创建的时候调用
     */
    public void init() {
        // Every state view gets these MATCH_PARENT params and fills the whole frame.
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //加载界面
        if (view_loading == null) {
            view_loading = UIUtils.getView(R.layout.common_loading);
            addView(view_loading, params);
        }
        //加载失败的界面
        if (view_error == null) {
            view_error = UIUtils.getView(R.layout.common_error);
            addView(view_error, params);
            // Tapping the error view resets to the loading state, shows it and sends the requests
            // again.
            view_error.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新加载
                    state_current = STATE_LOADING;
                    showSafePage();
                    show();
                }
            });
        }
        //空
        if (view_empty == null) {
            view_empty = UIUtils.getView(R.layout.common_empty);
            addView(view_empty, params);
        }
        // The loading view is shown first, then the requests start.
        showSafePage();
        show();
    }

    /**
     * 安全的显示页面
     * 之所以安全是因为在之后的show中调用了UI对象出来，如果在show
     * 中进行网络请求会出现线程不安全的问题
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
     * 显示的方法
     * 根据状态来显示不同的页面
     */
    private void showPage() {
        //显示loading界面
        view_loading.setVisibility(state_current == STATE_LOADING ? VISIBLE : GONE);
        //显示加载失败的界面
        view_error.setVisibility(state_current == STATE_ERROR ? VISIBLE : GONE);
        //显示为空的界面
        view_empty.setVisibility(state_current == STATE_EMPTY ? VISIBLE : GONE);
        // The success view is inflated lazily from layoutId() with mContext on the first showPage.
        // It is added last, so it is drawn above the other state views.
        if (view_success == null) {
            view_success = View.inflate(mContext, layoutId(), null);
            addView(view_success, params);
        }
        //显示加载成功的界面
        view_success.setVisibility(state_current == STATE_SUCCESS ? VISIBLE : GONE);
    }

    /**
     * 请求网络之前的处理
     */
    public void show() {
        // With no urls there is nothing to fetch, so SUCCESS is set with a placeholder SUCCESS
        // entry and the page switches straight to the success view.
        if (url().isEmpty()) {
            //如果不在获取网络数据，就直接显示成功的界面
            resultState = ResultState.SUCCESS;
            resultState.content.put("SUCCESS", "");
            loadPage();
        } else if (isTimeout()) {
            UIUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postDatas(okHttpHelper);
                }
            }, 500);
        } else {
            postDatas(okHttpHelper);
        }
    }

    /**
     * 进行网络请求结果的处理
     */
    private void loadPage() {
        // Covers all three ResultState constants, so state_current always changes here.
        switch (resultState) {
            case ERROR:
                state_current = STATE_ERROR;
                break;
            case EMPTY:
                state_current = STATE_EMPTY;
                break;
            case SUCCESS:
                state_current = STATE_SUCCESS;
                break;
        }
        showSafePage();
        // onSuccess runs on the calling thread right after the view switch is requested, and only
        // for a success result.
        if (state_current == STATE_SUCCESS) {
            onSuccess(resultState, view_success);
        }
    }

    private void postDatas(OkHttpHelper okHttpHelper) {
        // Sends one GET per url() key with param().get(key) as its parameters. Every callback
        // overwrites the shared resultState and calls loadPage, so with several keys the last
        // callback to run decides which page shows.
        for (final String key : url().keySet()) {
            UIUtils.e("ppp", url().get(key).toString());
            UIUtils.e("ppp", param().toString());
            okHttpHelper.get(url().get(key).toString(), param().get(key), new BaseCallback<String>() {
                @Override
                public void onBeforeRequest(Request request) {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    resultState = ResultState.ERROR;
                    resultState.content.put(key, "");
                    loadPage();
                }

                @Override
                public void onResponse(Response response) {
                }

                @Override
                public void onSuccess(Response response, String s) {
                    // An empty body counts as EMPTY; any other body is stored under this request's
                    // key for onSuccess to read through getContent.
                    if (TextUtils.isEmpty(s)) {
                        resultState = ResultState.EMPTY;
                        resultState.content.put(key, "");
                    } else {
                        resultState = ResultState.SUCCESS;
                        resultState.content.put(key, s);
                    }
                    loadPage();
                }

                // An error status or a token error fails the request as a failure does.
                @Override
                public void onError(Response response, int code, Exception e) {
                    onFailure(response.request(), e);
                }

                @Override
                public void onTokenError(Response response, int code) {
                    onFailure(response.request(), null);
                }
            });
        }
    }

    /**
     * 成功时需要显示的界面的id
     *
     * @return 布局id
     */
    public abstract int layoutId();

    /**
     * 如果加载成功的后续处理
     *
     * @param resultState 请求结果的状态
     * @param view_sucess 加载成功的界面对象
     */
    protected abstract void onSuccess(ResultState resultState, View view_sucess);

    /**
     * 将网络请求的url以map形式存在，这样做是为了方面后续
     * 的连续请求，每一个map的key可以作为结果的唯一标识
     *
     * @return 所有需要访问的网络请求
     */
    protected abstract Map<String, Object> url();

    /**
     * get请求的参数
     */
    protected abstract Map<String, Map<String, Object>> param();

    /**
     * 判断是否超时
     */
    protected abstract boolean isTimeout();

    /**
     * 请求结果的状态
     */
    public enum ResultState {
        /**
         * 请求失败
         */
        ERROR(STATE_ERROR),
        /**
         * 请求结果为空
         */
        EMPTY(STATE_EMPTY),
        /**
         * 请求成功
         */
        SUCCESS(STATE_SUCCESS);

        /**
         * Mirrors the matching STATE_ constant.
         */
        int state;
        /**
         * 请求的内容,当有多个网络请求时需要根据key区分
         */
        private Map<String, Object> content = new HashMap<>();

        ResultState(int state) {
            this.state = state;
        }

        public Map<String, Object> getContent() {
            return content;
        }

        public void setContent(Map<String, Object> content) {
            this.content = content;
        }
    }
}
