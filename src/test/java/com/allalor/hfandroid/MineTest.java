/*
 * Robolectric tests of the mine tab inside MainActivity: the four money figures and the eye that
 * masks them, refresh, the recharge and withdraw web pages, the entries to the account pages, and
 * the login gate. openMain stores the built activity in the main field, which text, click, shown
 * and next all read, so each test must call openMain first. FIGURES and VALUES are parallel
 * arrays: untilFigures waits on the last pair and then checks every pair. next() consumes the
 * started intent, so each click is matched by one next() call.
 */
package com.allalor.hfandroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.allalor.hfandroid.activity.LoginAndRegActivity;
import com.allalor.hfandroid.activity.MainActivity;
import com.allalor.hfandroid.activity.MineDetailActivity;
import com.allalor.hfandroid.activity.MineFriendActivity;
import com.allalor.hfandroid.activity.MineInforActivity;
import com.allalor.hfandroid.activity.MineInvestActivity;
import com.allalor.hfandroid.activity.MineSettingActivity;
import com.allalor.hfandroid.activity.MineTicketActivity;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.allalor.hfandroid.fragment.home.HomeFragment;
import com.allalor.hfandroid.fragment.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Total, available, income and waiting figures; the expected total is available plus waiting,
     * 12345.67 + 56000.00 = 68345.67.
     */
    private static final int[] FIGURES = {R.id.tv_money_all, R.id.tv_account_money, R.id.tv_income_all, R.id.tv_money_wait};
    private static final String[] VALUES = {"68345.67", "12345.67", "2345.60", "56000.00"};

    /**
     * Set by openMain and used by every other helper.
     */
    private MainActivity main;

    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
    }

    /**
     * A null tab adds no CutFragment extra, so main opens on its default fragment.
     */
    private MainActivity openMain(Integer tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (tab != null) {
            intent.putExtra("CutFragment", tab);
        }
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        Screens.click(main.findViewById(id));
    }

    private void untilFigures() {
        // Waits on the last figure only, then compares every figure with its value.
        TestSupport.until(() -> text(R.id.tv_money_wait).equals(VALUES[3]));
        for (int i = 0; i < FIGURES.length; i++) {
            assertEquals(VALUES[i], text(FIGURES[i]));
        }
    }

    /**
     * First fragment that is not hidden, or null if all are.
     */
    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Consumes the next started intent and gives its class name, or null if nothing started.
     */
    private String next() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsFiguresMasksAndRefreshes() throws Exception {
        TestSupport.logIn("13800000001", "123456");
        openMain(R.layout.fragment_mine);
        TestSupport.until(() -> text(R.id.tv_phone).equals("13800000001"));
        untilFigures();

        // One press masks all four figures; the second press shows the values again.
        click(R.id.iv_eye);
        for (int id : FIGURES) {
            assertEquals("*****", text(id));
        }
        click(R.id.iv_eye);
        untilFigures();

        // Refresh with the figures masked still gives its toast and shows the values again.
        click(R.id.iv_eye);
        click(R.id.mine_refresh);
        assertEquals("刷新成功！", ShadowToast.getTextOfLatestToast());
        untilFigures();
    }

    @Test
    public void rechargeWithdrawAndTheSixPages() throws Exception {
        TestSupport.logIn("13800000001", "123456");
        String token = user().getString("token", "");
        openMain(R.layout.fragment_mine);
        TestSupport.until(() -> text(R.id.tv_phone).equals("13800000001"));

        click(R.id.mine_recharge);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebPageJumpActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.p2p-platform.example/M/User/charge?device=android&userid=1001&usertoken=" + token, web.getStringExtra("url"));
        click(R.id.mine_cash);
        assertEquals("https://www.p2p-platform.example/M/User/withdraw?device=android&userid=1001&usertoken=" + token,
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // Seven entries but six pages: both ll_mine_setting and rl_mine_setting open settings.
        int[] entries = {R.id.ll_mine_invest, R.id.ll_mine_detail, R.id.ll_mine_infor, R.id.ll_mine_friend, R.id.ll_mine_ticket,
                R.id.ll_mine_setting, R.id.rl_mine_setting};
        Class<?>[] pages = {MineInvestActivity.class, MineDetailActivity.class, MineInforActivity.class, MineFriendActivity.class,
                MineTicketActivity.class, MineSettingActivity.class, MineSettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            assertEquals(pages[i].getName(), next());
        }
    }

    @Test
    public void mineTabAsksALoggedOutUserToLogIn() throws Exception {
        // Logged out, asking for the mine tab starts login and leaves home shown.
        openMain(R.layout.fragment_mine);
        assertEquals(LoginAndRegActivity.class.getName(), next());
        assertTrue(shown() instanceof HomeFragment);

        openMain(null);
        // Tapping the mine tab from invest starts login, keeps invest shown and never creates a
        // MineFragment.
        click(R.id.tab_invest);
        Fragment invest = shown();
        click(R.id.tab_mine);
        assertEquals(LoginAndRegActivity.class.getName(), next());
        assertEquals(invest, shown());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof MineFragment);
        }

        // A made-up id and token in user_info are not enough to open the tab.
        user().edit().putString("id", "1").putString("token", "t").commit();
        click(R.id.tab_mine);
        assertEquals(LoginAndRegActivity.class.getName(), next());
        assertEquals(invest, shown());

        // After a real login the tab shows MineFragment without starting anything, and invest is
        // no longer visible.
        TestSupport.logIn("13900000002", "abcdef");
        click(R.id.tab_mine);
        assertNull(next());
        assertTrue(shown() instanceof MineFragment);
        TestSupport.until(() -> text(R.id.tv_phone).equals("13900000002"));
        assertFalse(invest.isVisible());
    }
}
