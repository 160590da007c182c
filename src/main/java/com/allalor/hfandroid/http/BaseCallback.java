/*
 * Hooks that OkHttpHelper.doRequest calls: onBeforeRequest before sending, then either onFailure,
 * or onResponse followed by exactly one of onSuccess, onTokenError and onError, chosen by the
 * status code.
 */
package com.allalor.hfandroid.http;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * OkHttpHelper的请求回调，都在主线程执行
 */
public abstract class BaseCallback<T> {

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);

    /**
     * 401、403
     */
    public abstract void onTokenError(Response response, int code);
}
