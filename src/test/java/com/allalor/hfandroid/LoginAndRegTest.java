/*
 * Robolectric tests for LoginAndRegActivity. Typing a phone number starts a registration check
 * that shows the login form for a known number, or the register form and an SMS code toast for an
 * unknown one. open gives each test a fresh activity, and success is read from the user_info
 * preferences, from the finished activity and from the next started intent. That intent opens
 * MainActivity on the mine tab, which must then show the phone. Mistakes must give a toast, save
 * nothing and start nothing.
 */
package com.allalor.hfandroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allalor.hfandroid.activity.LoginAndRegActivity;
import com.allalor.hfandroid.activity.MainActivity;
import com.allalor.hfandroid.activity.WebPageJumpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.allalor.hfandroid.TestSupport.untilToast;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegTest {

    private LoginAndRegActivity activity;

    @Before
    public void open() {
        // Runs before each test, so every test starts on a new screen with no phone typed.
        activity = Robolectric.buildActivity(LoginAndRegActivity.class).setup().get();
    }

    /**
     * Generic so that callers can assign the result to any View subtype without a cast.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        Screens.click(view(id));
    }

    private static SharedPreferences user() {
        // Mode 0 is Context.MODE_PRIVATE; this is the store the app writes the logged-in user to.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
    }

    /** Types an unknown phone and waits for the register form and the SMS code's toast. */
    private String unknownPhone() {
        // Pads a random number below 100000000 to eight digits after "137"; for example 4521 gives
        // "13700004521".
        String tel = "137" + String.format("%08d", new Random().nextInt(100000000));
        type(R.id.et_mobile, tel);
        TestSupport.until(() -> view(R.id.ll_register).getVisibility() == View.VISIBLE);
        untilToast("验证码已发送");
        return tel;
    }

    @Test
    public void registeredPhoneLogsInAndOpensMineTab() {
        type(R.id.et_mobile, "13800000001");
        TestSupport.until(() -> view(R.id.ll_login).getVisibility() == View.VISIBLE);
        assertEquals("登录", ((TextView) view(R.id.comm_title)).getText().toString());
        assertEquals(View.GONE, view(R.id.ll_register).getVisibility());

        type(R.id.et_password, "123456");
        click(R.id.bu_login);
        // A non-empty token is the sign that login finished and was saved.
        TestSupport.until(() -> !user().getString("token", "").isEmpty());
        assertEquals("1001", user().getString("id", ""));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The mine tab is chosen through the CutFragment extra carrying the fragment_mine layout
        // id.
        assertEquals(R.layout.fragment_mine, next.getIntExtra("CutFragment", 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView phone = main.findViewById(R.id.tv_phone);
        TestSupport.until(() -> "13800000001".equals(phone.getText().toString()));
    }

    @Test
    public void loginMistakesGiveAToastAndSaveNothing() {
        click(R.id.bu_login);
        // Asserted at once with no wait, so the empty-field check happens before any request.
        assertEquals("请输入完整的用户名或密码！", ShadowToast.getTextOfLatestToast());

        type(R.id.et_mobile, "13800000001");
        TestSupport.until(() -> view(R.id.ll_login).getVisibility() == View.VISIBLE);
        click(R.id.bu_login);
        assertEquals("请输入完整的用户名或密码！", ShadowToast.getTextOfLatestToast());

        type(R.id.et_password, "654321");
        click(R.id.bu_login);
        untilToast("用户名不存在或密码不正确！");
        // A wrong password must leave the preferences empty, start nothing and keep the screen
        // open.
        assertTrue(user().getAll().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorPageForThePhoneCheckGivesAToastAndNoForm() throws Exception {
        TestSupport.fault("/M/PubApi/is_reg", TestSupport.ERROR_PAGE + "&n=1");
        type(R.id.et_mobile, "13800000001");
        untilToast("加载失败");
        // After the error page, neither the login form nor the register form is shown.
        assertEquals(View.GONE, view(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_register).getVisibility());
    }

    @Test
    public void loginFormShowsPasswordFindsItAndClears() {
        type(R.id.et_mobile, "13900000002");
        TestSupport.until(() -> view(R.id.ll_login).getVisibility() == View.VISIBLE);
        EditText password = view(R.id.et_password);
        type(R.id.et_password, "abc");
        // The password starts masked, and each tap on ll_hidden toggles the masking.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.ll_hidden);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.ll_hidden);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(R.id.ll_login_findpwd);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageJumpActivity.class.getName(), web.getComponent().getClassName());
        // The forgot-password page is opened with the typed phone number in its URL.
        assertEquals("http://www.finance-portal.example/M/Pub/getNewPass?device=android&tel=13900000002", web.getStringExtra("url"));

        assertEquals(View.VISIBLE, view(R.id.ll_delete).getVisibility());
        // The delete control clears both fields and hides the login form and itself.
        click(R.id.ll_delete);
        assertEquals("", ((EditText) view(R.id.et_mobile)).getText().toString());
        assertEquals("", password.getText().toString());
        assertEquals(View.GONE, view(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_delete).getVisibility());
    }

    @Test
    public void unknownPhoneRegistersWithTheSmsCode() throws Exception {
        String tel = unknownPhone();
        assertEquals("注册", ((TextView) view(R.id.comm_title)).getText().toString());
        assertEquals(View.GONE, view(R.id.ll_login).getVisibility());
        // The countdown starts as soon as the register form appears with the code sent.
        assertTrue(((TextView) view(R.id.verification_code_text)).getText().toString().endsWith("秒后重发"));

        click(R.id.rl_aggreement);
        assertEquals("http://www.finance-portal.example/m/pub/regBook?device=android",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        type(R.id.verification_code, TestSupport.smsCode(tel));
        type(R.id.et_register_password, "pass1234");
        // The friend's phone field is filled with the registered number used in the other tests.
        type(R.id.et_phone_friend, "13800000001");
        click(R.id.bu_registered);
        TestSupport.until(() -> !user().getString("token", "").isEmpty());
        assertEquals(tel, user().getString("phone", ""));
        assertFalse(user().getString("id", "").isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.layout.fragment_mine, next.getIntExtra("CutFragment", 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView phone = main.findViewById(R.id.tv_phone);
        TestSupport.until(() -> tel.equals(phone.getText().toString()));
        // A newly registered account shows a total of 0.00 on the mine tab.
        assertEquals("0.00", ((TextView) main.findViewById(R.id.tv_money_all)).getText().toString());
    }

    @Test
    public void registerMistakesAndTheCodeCountdown() throws Exception {
        String tel = unknownPhone();
        click(R.id.verification_code_bt);
        // Asking again while the countdown runs gives only a toast.
        assertEquals("请稍后重试", ShadowToast.getTextOfLatestToast());

        type(R.id.et_register_password, "pass1234");
        click(R.id.bu_registered);
        assertEquals("请填充完整的注册信息", ShadowToast.getTextOfLatestToast());

        String code = TestSupport.smsCode(tel);
        // Picks a code that must differ from the real one, so registration is sure to fail.
        type(R.id.verification_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.bu_registered);
        untilToast("注册失败！");
        assertTrue(user().getAll().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        TextView countdown = view(R.id.verification_code_text);
        // Advancing the looper 61 seconds ends the countdown, and the label returns to 获取验证码.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", countdown.getText().toString());
        click(R.id.verification_code_bt);
        assertTrue(countdown.getText().toString().endsWith("秒后重发"));
        untilToast("验证码已发送");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Once the countdown is over, a number the app rejects gives a toast, leaves the register
        // form visible and does not restart the countdown.
        type(R.id.et_mobile, "12345678901");
        assertEquals(View.VISIBLE, view(R.id.ll_register).getVisibility());
        click(R.id.verification_code_bt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", countdown.getText().toString());
    }
}
