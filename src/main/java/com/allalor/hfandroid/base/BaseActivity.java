/*
 * Base for screens. onCreate inflates the subclass layout, binds its views, registers the activity
 * with ActivityManager and then calls initTitle and initData; onDestroy unregisters it. It also
 * holds shared helpers for starting activities with extras and for the user id and token in the
 * user_info SharedPreferences, which saveUser writes and the getters read.
 */
package com.allalor.hfandroid.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.allalor.hfandroid.BuildConfig;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.allalor.hfandroid.common.ActivityManager;
import com.allalor.hfandroid.common.ViewColor;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, since binding looks up views in
        // it. It must also come before initData, which in subclasses such as MainActivity touches
        // bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityManager.getInstance().add(this);
        initTitle();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initTitle();

    protected abstract void initData();

    /**
     * 透明状态栏
     */
    protected void initState() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public int getStatusBarHeight() {
        return ViewColor.getStatusBarHeight(this);
    }

    /**
     * 跳转页面，map中的String作为String参数，Integer作为int参数
     */
    public void goToActivity(Class<?> activity, Map<String, Object> map) {
        // Integer values become int extras, and every other value, including null, becomes a
        // String via String.valueOf. For example, {CutFragment: 5, url: null} gives an int 5 and
        // the string "null".
        Intent intent = new Intent(this, activity);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) entry.getValue());
                } else {
                    intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        startActivity(intent);
    }

    public void removeAll() {
        ActivityManager.getInstance().removeAll();
    }

    /**
     * 保存登录/注册返回的用户信息
     */
    public void saveUser(Map<String, Object> user) {
        // Each value is stored as a string, so ids come back through getString. commit writes
        // synchronously and only adds or overwrites the keys given.
        SharedPreferences.Editor editor = getSharedPreferences("user_info", MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> entry : user.entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.commit();
    }

    public String getStringUserId() {
        return getSharedPreferences("user_info", MODE_PRIVATE).getString("id", "");
    }

    public String getToken() {
        return getSharedPreferences("user_info", MODE_PRIVATE).getString("token", "");
    }

    /**
     * 未登录时为1
     */
    public int getIntUserId() {
        String userId = getStringUserId();
        // An empty or missing id maps to 1; a non-numeric stored id makes parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(userId) ? 1 : Integer.parseInt(userId);
    }

    public String getChannel() {
        return BuildConfig.FLAVOR;
    }

    /**
     * 带上用户信息打开充值、提现等网页
     */
    public void toNext(String url) {
        Map<String, Object> map = new LinkedHashMap<>();
        // The id and token are appended after a '?', so the url passed in should not already
        // contain a query. With no saved user, both values are empty.
        map.put("url", url + "?device=android&userid=" + getStringUserId() + "&usertoken=" + getToken());
        goToActivity(WebPageJumpActivity.class, map);
    }
}
