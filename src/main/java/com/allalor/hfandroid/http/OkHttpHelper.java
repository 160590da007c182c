/*
 * Single shared OkHttp client that sends GET and form POST requests and reports through a
 * BaseCallback. get and post only build the request. doRequest calls onBeforeRequest on the
 * calling thread and enqueues the call. It reads the body on OkHttp's thread and hands every
 * outcome to the main thread through UIUtils.runOnUiThread.
 */
package com.allalor.hfandroid.http;

import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp的封装：get的参数拼到url后，post的参数作为表单
 */
public class OkHttpHelper {
    private static OkHttpHelper mInstance;
    private OkHttpClient client;

    private OkHttpHelper() {
        client = new OkHttpClient();
        // Connect and read are limited to 10 seconds and writing to 30 seconds; a timeout arrives
        // as onFailure.
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Creation is synchronized and lazy, so concurrent first calls still share one client.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    public <T> void get(String url, Map<String, Object> param, BaseCallback<T> callback) {
        // HttpUrl.parse returns null for a url that is not absolute http or https, so such a url
        // throws here. addQueryParameter encodes each key and value.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (param != null) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        doRequest(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public <T> void post(String url, Map<String, Object> param, BaseCallback<T> callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // param is read without a null check, so callers pass a map, empty if needed.
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        doRequest(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private <T> void doRequest(final Request request, final BaseCallback<T> callback) {
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // The body is read here on the network thread, where blocking is allowed. A
                // response body can be read only once, so the string is captured before switching
                // threads.
                final String body = response.body().string();
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                        int code = response.code();
                        // A 2xx status passes the body string as T. 401 and 403 go to
                        // onTokenError. Any other status, such as 500, goes to onError with a null
                        // exception.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response, (T) body);
                        } else if (code == 401 || code == 403) {
                            callback.onTokenError(response, code);
                        } else {
                            callback.onError(response, code, null);
                        }
                    }
                });
            }
        });
    }
}
