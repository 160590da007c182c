/*
 * Runs a combined login/registration screen keyed on the phone number the user types. When the
 * phone field holds 11 characters that pass StringUtil.isPhone, a background POST asks whether the
 * number is registered. The answer reveals either the login panel or the register panel. For a new
 * number, it also starts a countdown and requests an SMS code. The login and register handlers
 * read the visible fields, post them, and on success save the returned user map and open
 * MainActivity. Text watchers recolour each field's underline as the field goes empty or
 * non-empty, and clear() resets both panels whenever the phone text changes.
 */
package com.allalor.hfandroid.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.http.BaseCallback;
import com.allalor.hfandroid.http.OkHttpHelper;
import com.allalor.hfandroid.ui.CountTimerView;
import com.allalor.hfandroid.util.StringUtil;
import com.allalor.hfandroid.util.UIUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 登录与注册
 */
public class LoginAndRegActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder from R.layout.activity_loginandreg; the fields must stay
     * non-private for it to assign them.
     */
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
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;
    @Bind(R.id.iv_psd)
    ImageView ivPsd;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.ll_hidden)
    LinearLayout llHidden;
    @Bind(R.id.bu_login)
    Button buLogin;
    @Bind(R.id.iv_verification)
    ImageView ivVerification;
    @Bind(R.id.verification_code)
    EditText verificationCode;
    @Bind(R.id.verification_code_bt)
    LinearLayout verificationCodeBt;
    @Bind(R.id.iv_register_psd)
    ImageView ivRegisterPsd;
    @Bind(R.id.et_register_password)
    EditText etRegisterPassword;
    /**
     * Despite the iv prefix this is a LinearLayout; its clicks toggle the register password's
     * visibility, while imgRegisterHidden holds the icon that changes.
     */
    @Bind(R.id.iv_register_hidden)
    LinearLayout ivRegisterHidden;
    @Bind(R.id.bu_registered)
    Button buRegistered;
    @Bind(R.id.tv_reg)
    TextView tvReg;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.view_phone)
    View viewPhone;
    @Bind(R.id.view_psd)
    View viewPsd;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.ll_register)
    LinearLayout llRegister;
    @Bind(R.id.iv_phone_friend)
    ImageView ivPhoneFriend;
    @Bind(R.id.et_phone_friend)
    EditText etPhoneFriend;
    @Bind(R.id.view_friend)
    View viewFriend;
    @Bind(R.id.view_verification)
    View viewVerification;
    @Bind(R.id.view_register_psd)
    View viewRegisterPsd;

    /**
     * lvHidden is the icon inside ll_hidden whose background hidden() swaps when the login
     * password is shown or masked.
     */
    @Bind(R.id.lv_hidden)
    ImageView lvHidden;
    @Bind(R.id.img_register_hidden)
    ImageView imgRegisterHidden;
    @Bind(R.id.verification_code_text)
    TextView verificationCodeText;

    /**
     * The loopj client is built with fixNoHttpResponseException false and ports 80/443. It is
     * shared by sendMessages and registered, while the is_reg check and login use OkHttp instead.
     */
    AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
    /**
     * hidden() flips this on every toggle, for either password field, so it tracks the number of
     * toggles rather than a single field.
     */
    private Boolean showPassword = true;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Set from the is_reg reply's status field: a status of 0 gives false and any other value
     * gives true.
     */
    private boolean isRegister;
    /**
     * Updated with the trimmed phone text on every change to the watched phone field; the is_reg
     * callback later passes it to sendMessages.
     */
    private String phoneN;

    @Override
    protected void initTitle() {
        initState();

    }

    /**
     * commTop is sized to the status bar height so the title row sits below it. The two
     * setTextListener overloads are told apart by their argument count: four for the login fields
     * and six for the register fields.
     */
    @Override
    protected void initData() {
        commTitle.setText("登录/注册");
        llSetting.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();
        setTextListener(etMobile, etPassword, viewPhone, viewPsd);
        setTextListener(verificationCode, etRegisterPassword, etPhoneFriend, viewVerification, viewRegisterPsd, viewFriend);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginandreg;
    }

    /**
     * ll_return is also listed on itemClick, so a back tap reaches finish() from both methods.
     */
    @OnClick({R.id.rl_aggreement, R.id.ll_return})
    public void click(View view){
        switch (view.getId()){
            case R.id.ll_return://返回
                finish();
                break;
            case R.id.rl_aggreement:// 注册协议
                // The page address goes under the key url; goToActivity hands the map to
                // WebPageJumpActivity.
                Map<String, Object> aggreementMap = new LinkedHashMap<>();
                aggreementMap.put("url", "http://www.finance-portal.example/m/pub/regBook?device=android");
                goToActivity(WebPageJumpActivity.class, aggreementMap);
                break;


        }

    }
    public final String TAG = getClass().getSimpleName();

    /**
     * Adds two watchers. The phone watcher drives the panel switch and the is_reg lookup, and the
     * password watcher only recolours its underline.
     */
    public void setTextListener(final EditText phone, final EditText psd, final View phoneLine, final View psdLine) {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 手机
                phoneN = phone.getText().toString().trim();
                // count is the number of characters just inserted, not the field length. Typing
                // one digit gives count 1, so clear() hides both panels and empties the code and
                // password fields on a typical keystroke.
                if(count < 11){
                    clear();
                }
                // A non-empty phone shows the delete button and the view_line underline; an empty
                // one hides the button and uses invest_gift.
                if (!TextUtils.isEmpty(phoneN)) {
                    phoneLine.setBackground(new ColorDrawable(getResources().getColor(R.color.view_line)));
                    llDelete.setVisibility(View.VISIBLE);
                } else {
                    phoneLine.setBackground(new ColorDrawable(getResources().getColor(R.color.invest_gift)));
                    llDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                    // The lookup fires only when the text is exactly 11 characters and
                    // StringUtil.isPhone accepts it. Each edit that reaches such a value sends a
                    // fresh request.
                    if (s.length() == 11 && StringUtil.isPhone(s.toString())) {


                        String url = "http://www.finance-portal.example/M/PubApi/is_reg";
                        // A new OkHttpClient is built for each check, with 10 s connect and read
                        // timeouts and a 30 s write timeout.
                        OkHttpClient client = new OkHttpClient();

                        //设置超时
                        client.setConnectTimeout(10, TimeUnit.SECONDS);
                        client.setReadTimeout(10, TimeUnit.SECONDS);
                        client.setWriteTimeout(30, TimeUnit.SECONDS);

                        //post表单参数
                        RequestBody body = new FormEncodingBuilder()
                                .add("tel", etMobile.getText().toString().trim())
                                .build();
                        //请求
                        Request request = new Request.Builder().url(url).post(body).build();
                        //处理请求
                        Call call = client.newCall(request);
                        // enqueue runs the call and both callbacks on an OkHttp worker thread, so
                        // every toast and view change below is posted with runOnUiThread.
                        call.enqueue(new com.squareup.okhttp.Callback() {
                            @Override
                            public void onFailure(com.squareup.okhttp.Request request, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIUtils.toast("联网失败！", false);
                                    }
                                });
                            }

                            @Override
                            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                                // The body is read to a String on the worker thread; a response
                                // body can be consumed only once, so later code uses content.
                                final String content = response.body().string();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both an HTTP error status and a body that is not a JSON
                                        // object end with a toast, and neither panel is shown.
                                        if (!response.isSuccessful() || !JSON.isValidObject(content)) {
                                            UIUtils.toast("加载失败", false);
                                            return;
                                        }
                                        JSONObject jsonObject = JSON.parseObject(content);
                                        UIUtils.e("phone", jsonObject.toString());

                                        isRegister = jsonObject.getIntValue("status") == 0 ? false : true;
                                        // A registered number reveals the login panel and retitles
                                        // the screen. The register panel stays hidden because
                                        // clear() hid it on the earlier edits.
                                        if (isRegister) {
                                            llLogin.setVisibility(View.VISIBLE);
                                            commTitle.setText("登录");
                                        } else {

                                            // For a new number, the register panel is shown, a
                                            // CountTimerView starts on the code button's label,
                                            // and sendMessages is called at once, so the code
                                            // request does not wait for a tap.
                                            llRegister.setVisibility(View.VISIBLE);
                                            commTitle.setText("注册");
                                            CountTimerView countTimerView = new CountTimerView(verificationCodeText);
                                            countTimerView.start();

                                            //发送验证码
                                            sendMessages(phoneN);

                                        }
                                    }
                                });

                            }
                        });


                    }
            }
        });

        // Only recolours the underline: view_line when the trimmed password is non-empty,
        // invest_gift when it is empty or only spaces.
        psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //psd
                String password = psd.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    psdLine.setBackgroundColor(getResources().getColor(R.color.view_line));
                } else {
                    psdLine.setBackgroundColor(getResources().getColor(R.color.invest_gift));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * The parameter names shadow the fields of the same names; initData passes those very fields,
     * so both refer to the same views.
     */
    private void setTextListener(final EditText verificationCode, final EditText etRegisterPassword, final EditText etPhoneFriend, final View verificationLine, final View registerPsdLine, final View friendLine) {
        verificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the other watchers, this checks the trimmed text, so a field holding only
                // spaces counts as empty.
                String verCode = verificationCode.getText().toString().trim();
                if (!TextUtils.isEmpty(verCode)) {
                    verificationLine.setBackgroundColor(getResources().getColor(R.color.view_line));

                } else {
                    verificationLine.setBackgroundColor(getResources().getColor(R.color.invest_gift));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRegisterPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String regPsd = etRegisterPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(regPsd)) {
                    registerPsdLine.setBackgroundColor(getResources().getColor(R.color.view_line));

                } else {
                    registerPsdLine.setBackgroundColor(getResources().getColor(R.color.invest_gift));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhoneFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String friendPhone = etPhoneFriend.getText().toString().trim();
                // The friend-phone underline turns view_line only for a value that
                // StringUtil.isPhone accepts. A partly typed number stays invest_gift even though
                // it is non-empty.
                if (!TextUtils.isEmpty(friendPhone) && StringUtil.isPhone(friendPhone)) {
                    friendLine.setBackgroundColor(getResources().getColor(R.color.view_line));
                } else {
                    friendLine.setBackgroundColor(getResources().getColor(R.color.invest_gift));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Hides both panels and empties the code and both password fields. The phone field is left
     * alone, so clearing can follow any phone edit without losing the number.
     */
    private void clear() {
        llLogin.setVisibility(View.GONE);
        llRegister.setVisibility(View.GONE);
        verificationCode.setText("");
        etRegisterPassword.setText("");
        etPassword.setText("");
    }
    /**
     * ll_return here duplicates click(); tv_agreement is listed but has no case in the switch, so
     * its taps do nothing in this method.
     */
    @OnClick({R.id.ll_delete, R.id.ll_hidden, R.id.verification_code_bt, R.id.iv_register_hidden,R.id.ll_return, R.id.tv_agreement})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:
                //                清空
                etMobile.setText("");
                // Emptying etMobile already fires the phone watcher, which hides the delete
                // button; clear() then resets both panels directly.
                clear();
                break;
            //密码隐藏
            case R.id.ll_hidden:
                hidden(lvHidden,etPassword);
                break;
            case R.id.iv_register_hidden:
                hidden(imgRegisterHidden,etRegisterPassword);
                break;
            //getVerificationCode
            case R.id.verification_code_bt:
                //获取验证码
                if (verificationCodeText.getText().toString().equals("获取验证码")) {
                    String phone = etMobile.getText().toString().trim();
                    // The phone is checked before the timer starts, so an invalid number neither
                    // starts the countdown nor sends a request.
                    if(TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)){
                        UIUtils.toast("请输入正确的手机号",false);
                        break;
                    }
                    CountTimerView countTimerView = new CountTimerView(verificationCodeText);
                    countTimerView.start();

                    //发送验证码
                    sendMessages(phone);
                } else {
                    UIUtils.toast("请稍后重试", false);
                }
                break;
            case R.id.ll_return://返回
                finish();
                break;
        }
    }
    /**
     *
     * @param lvHidden 显示状态图标
     * @param hidden 显示或隐藏密码的输入框
     */
    private void hidden(ImageView lvHidden, EditText hidden) {
        // The check is made on the field's current transformation. A masked field is switched to
        // plain text with the login_eye1 icon, and any other state is masked again with login_eye.
        if (hidden.getTransformationMethod() instanceof PasswordTransformationMethod) {
            lvHidden.setBackground(getResources().getDrawable(R.drawable.login_eye1));
            hidden.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Resetting the transformation method can move the cursor, so it is set back to the
            // end of the text.
            hidden.setSelection(hidden.getText().toString().length());
            showPassword = !showPassword;
        } else {
            lvHidden.setBackground(getResources().getDrawable(R.drawable.login_eye));
            hidden.setTransformationMethod(PasswordTransformationMethod.getInstance());
            hidden.setSelection(hidden.getText().toString().length());
            showPassword = !showPassword;
        }
    }

    /**
     * 网络请求发送短信
     */
    public void sendMessages(String mobilePhone){
        // Sends nothing unless the number is non-empty and passes StringUtil.isPhone; the is_reg
        // path has already checked it, while the button path checks again here.
        if (!(mobilePhone.equals("")) && StringUtil.isPhone(mobilePhone)) {
            String url = "http://www.finance-portal.example/M/PubApi/sendCode";
            RequestParams param = new RequestParams();
            param.put("tel", mobilePhone);
            // loopj delivers these callbacks through the looper of the thread that created the
            // handler, here the UI thread, so they toast without runOnUiThread.
            client.post(url, param, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    UIUtils.toast("验证码发送失败！",false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Whatever the server says is shown as is, through its message field, whether
                    // or not the code was sent.
                    JSONObject jsonObject = JSON.parseObject(responseString);
                    UIUtils.e("TAG",jsonObject.toString());
                    UIUtils.toast(jsonObject.getString("message"),false);
                }
            });
        }else {
            UIUtils.toast("请先输入正确手机号！", false);
        }

    }
    /**
     * 登录
     */
    @OnClick(R.id.bu_login)
    public void login(View view) {

        // Both values are trimmed, so input made only of spaces fails this check and no request is
        // made.
        String number = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(password)) {
            UIUtils.toast("请输入完整的用户名或密码！", false);
            return;
        }
        String url = "https://www.finance-portal.example/M/PubApi/login";
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("username", number);
        param.put("password", password);
        // OkHttpHelper is a shared singleton; the callback's onSuccess receives the reply body as
        // s.
        okHttpHelper.post(url, param, new BaseCallback<String>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                UIUtils.toast("联网失败！", false);
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // As with is_reg, a status of 0 means failure and any other integer means success.
                boolean isSuccess = jsonObject.getIntValue("status") == 0 ? false : true;
                if (!isSuccess) {
                    UIUtils.toast("用户名不存在或密码不正确！", false);

                } else {
                    // The list field is re-parsed into a Map for saveUser; removeAll then runs
                    // before MainActivity opens with CutFragment set to the fragment_mine layout
                    // id.
                    saveUser((Map) JSON.parse(jsonObject.getString("list")));
                    removeAll();
                    Map<String, Object> fragmentMap = new HashMap<>();
                    fragmentMap.put("CutFragment", R.layout.fragment_mine);
                    goToActivity(MainActivity.class,fragmentMap);
                    UIUtils.toastCenter("已安全登录", false);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });

    }

    /**
     * 注册
     */
    @OnClick(R.id.bu_registered)
    public void registered(View view) {

        // StringUtil.isNull turns each Editable into a String, and the results are then compared
        // with "" below.
        String mobilePhone = StringUtil.isNull(etMobile.getText());
        String pwd = StringUtil.isNull(etRegisterPassword.getText());
        String recommendPhone = StringUtil.isNull(etPhoneFriend.getText());
        String validCode = StringUtil.isNull(verificationCode.getText());

        // 用户名前缀：三个随机小写字母
        String chars = "abcdefghijklmnopqrstuvwxyz";
        String random = "";
        for (int i = 0; i < 3; i++) {
            // Math.random() is in [0,1), so times 26 and truncated gives an index from 0 to 25.
            // For example, 0.5 gives 13, which is 'n'.
            random += chars.charAt((int) (Math.random() * 26));
        }

        // The friend's phone is optional: only the phone, password and code are required, and an
        // empty recommender is still sent as txtRec.
        if (mobilePhone.equals("") || pwd.equals("") || validCode.equals("")) {
            UIUtils.toast("请填充完整的注册信息", false);
        } else {
            String url = "https://www.finance-portal.example/M/PubApi/reg";
            RequestParams params = new RequestParams();
            // The username is the three random letters followed by the phone; for example "abc"
            // plus an 11-digit number gives 14 characters.
            params.put("username", random + mobilePhone);
            params.put("password", pwd);
            params.put("tel", mobilePhone);
            params.put("verify", validCode);
            params.put("txtRec", recommendPhone);
            params.put("channel", getChannel());
            client.post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    UIUtils.toast("注册失败！", false);

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    JSONObject jsonObject = JSON.parseObject(responseString);
                    // A 200 reply whose status is 0 is treated like a network failure and shows
                    // the same toast; a non-zero status logs the user in as the login path does.
                    if (jsonObject.getIntValue("status") == 0) {
                        UIUtils.toast("注册失败！", false);
                        return;
                    }
                    saveUser((Map) JSON.parse(jsonObject.getString("list")));
                    removeAll();
                    Map<String, Object> fragmentMap = new HashMap<>();
                    fragmentMap.put("CutFragment", R.layout.fragment_mine);
                    goToActivity(MainActivity.class,fragmentMap);
                    UIUtils.toastCenter("已安全注册", false);
                }
            });

        }

    }

    /**
     * 找回密码
     */
    @OnClick(R.id.ll_login_findpwd)
    public void findpwd(View view){
        // The phone text is neither trimmed nor checked, and is appended to the query string
        // exactly as typed, even when it is empty.
        String tel = etMobile.getText().toString();
        Map<String, Object> findpwdMap = new LinkedHashMap<>();
        findpwdMap.put("url", "http://www.finance-portal.example/M/Pub/getNewPass?device=android&tel="+tel);
        goToActivity(WebPageJumpActivity.class, findpwdMap);
    }

}
