/*
 * Robolectric tests of the settings screen: the four status marks, the web pages its rows open,
 * registration of a new user, and logging out. MARKS lists the mark views in the order in which
 * assertMarks expects its drawables, and openWithMarks waits until the last mark has a background
 * before anything is checked. url() consumes the next started activity, checks that it is the web
 * page and returns its url extra, so each click that opens a page must be matched by one url()
 * call.
 */
package com.allalor.hfandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.allalor.hfandroid.activity.LoginAndRegActivity;
import com.allalor.hfandroid.activity.MainActivity;
import com.allalor.hfandroid.activity.MineSettingActivity;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.allalor.hfandroid.fragment.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    /**
     * Order is name, card, login password, pay password; assertMarks pairs its arguments with
     * these by index.
     */
    private static final int[] MARKS = {R.id.ll_setting_nameauth, R.id.ll_setting_cardauth, R.id.ll_setting_loginpwd, R.id.ll_setting_paypwd};

    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
    }

    private static void click(Activity activity, int id) {
        Screens.click(activity.findViewById(id));
    }

    private static MineSettingActivity openWithMarks() {
        MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        // Waits on the pay-password mark only, the last in MARKS.
        TestSupport.until(() -> setting.findViewById(R.id.ll_setting_paypwd).getBackground() != null);
        return setting;
    }

    private static void assertMarks(Activity setting, int... drawables) {
        for (int i = 0; i < MARKS.length; i++) {
            // getCreatedFromResId gives the resource the background came from, so the check
            // compares drawable ids.
            assertEquals(drawables[i], shadowOf(setting.findViewById(MARKS[i]).getBackground()).getCreatedFromResId());
        }
    }

    private static String url(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageJumpActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void settingsMarkEachItemAndOpenItsPage() throws Exception {
        TestSupport.logIn("13900000002", "abcdef");
        // Query string for user 1002 with the token that login just saved.
        String user = "?device=android&userid=1002&usertoken=" + user().getString("token", "");
        MineSettingActivity setting = openWithMarks();
        // This user has only the name check done.
        assertMarks(setting, R.drawable.account_yes, R.drawable.account_no, R.drawable.account_no, R.drawable.account_no);

        click(setting, R.id.rl_setting_nameauth);
        // A row whose step is done starts nothing.
        assertNull(shadowOf(setting).getNextStartedActivity());
        click(setting, R.id.rl_setting_cardauth);
        assertEquals("https://www.finance-portal.example/M/User/bank" + user, url(setting));
        click(setting, R.id.rl_setting_loginpwd);
        assertEquals("https://www.finance-portal.example/M/User/logPass" + user, url(setting));
        click(setting, R.id.rl_setting_paypwd);
        assertEquals("https://www.finance-portal.example/M/User/payPass" + user, url(setting));
    }

    @Test
    public void newUserHasNothingDoneAndGetsTheNameAuthPage() throws Exception {
        LoginAndRegActivity reg = Robolectric.buildActivity(LoginAndRegActivity.class).setup().get();
        // The random number is zero-padded to eight digits by %08d, so 42 gives 13700000042: an
        // 11-digit number not used by earlier runs, which makes the app treat it as a new user.
        String tel = "137" + String.format("%08d", new Random().nextInt(100000000));
        ((EditText) reg.findViewById(R.id.et_mobile)).setText(tel);
        // The register form shows once the number is typed, then the code-sent toast must appear
        // before the code is read.
        TestSupport.until(() -> reg.findViewById(R.id.ll_register).getVisibility() == View.VISIBLE);
        TestSupport.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reg.findViewById(R.id.verification_code)).setText(TestSupport.smsCode(tel));
        ((EditText) reg.findViewById(R.id.et_register_password)).setText("pass1234");
        // Registering logs the user in, which shows as a saved token.
        click(reg, R.id.bu_registered);
        TestSupport.until(() -> !user().getString("token", "").isEmpty());

        MineSettingActivity setting = openWithMarks();
        assertMarks(setting, R.drawable.account_no, R.drawable.account_no, R.drawable.account_no, R.drawable.account_no);
        click(setting, R.id.rl_setting_nameauth);
        // With no name check done, that row opens the idcard page with the new user's id and
        // token.
        assertEquals("https://www.finance-portal.example/M/User/idcard?device=android&userid=" + user().getString("id", "")
                + "&usertoken=" + user().getString("token", ""), url(setting));
    }

    @Test
    public void logOutClearsTheUserClosesAllAndOpensMainLoggedOut() throws Exception {
        TestSupport.logIn("13900000002", "abcdef");
        // The CutFragment extra opens main on the mine tab, as when the user reaches settings from
        // there.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CutFragment", R.layout.fragment_mine);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mine).setup().get();
        MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();

        // Logging out must empty user_info, finish both open activities, show a toast and start
        // main again.
        click(setting, R.id.bt_loginout);
        assertTrue(user().getAll().isEmpty());
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals("已安全退出账户", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The new main intent has no CutFragment, so it opens on home.
        assertFalse(next.hasExtra("CutFragment"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // Logged out, the mine tab now sends the user to login.
        click(home, R.id.tab_mine);
        assertEquals(LoginAndRegActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
