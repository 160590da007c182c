/*
 * Robolectric tests of app start and the home page: the launcher entry, the two featured loans and
 * their pull-to-refresh, the banner carousel and the home shortcuts. Expected values are fetched
 * from the server through Screens.server and compared with what the views show, so the tests
 * follow whatever the server returns. home() builds MainActivity and waits until the new-user loan
 * name loses its "--" placeholder, the sign that the index data has arrived. Screens.started
 * consumes intents, so each click that opens a page is matched by one started call.
 */
package com.allalor.hfandroid;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allalor.hfandroid.activity.HomeTelActivity;
import com.allalor.hfandroid.activity.InformationActivity;
import com.allalor.hfandroid.activity.InvestInfoActivity;
import com.allalor.hfandroid.activity.MainActivity;
import com.allalor.hfandroid.activity.MineFriendActivity;
import com.allalor.hfandroid.activity.WelcomeActivity;
import com.allalor.hfandroid.ui.banner.BannerLayout;
import com.allalor.hfandroid.util.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.allalor.hfandroid.Screens.click;
import static com.allalor.hfandroid.Screens.server;
import static com.allalor.hfandroid.Screens.started;
import static com.allalor.hfandroid.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: the start from the launcher, the home page and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * Builds main on its default tab and waits until tv_newbname shows something other than "--".
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_newbname);
        TestSupport.until(() -> !name.getText().toString().equals("--"));
        return main;
    }

    /**
     * The current text colour shows which tab is selected.
     */
    private static int colour(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void launcherOpensHomeWhoseMoreOpensTheInvestTab() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity answering the launcher intent within this package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(WelcomeActivity.class.getName(), info.activityInfo.name);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Welcome finishes at once and starts main, whose intent is then used to build it.
        assertTrue(welcome.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();

        assertEquals(Arrays.asList("首页", "理财", "资讯", "我的"), Arrays.asList(text(main, R.id.tab_home),
                text(main, R.id.tab_invest), text(main, R.id.tab_inform), text(main, R.id.tab_mine)));
        // The selected tab uses bg_mine and the others hfmainfootfontcolor.
        assertEquals(UIUtils.getColor(R.color.bg_mine), colour(main, R.id.tab_home));
        assertEquals(UIUtils.getColor(R.color.hfmainfootfontcolor), colour(main, R.id.tab_invest));
        String recommended = server("http://www.lender.example/M/IndexApi/index").getJSONObject("map").getString("borrow_name");
        TestSupport.until(() -> text(main, R.id.tv_recobname).equals(recommended));

        // "More" swaps the tab colours, hides the home content and brings up the invest list.
        click(main.findViewById(R.id.tv_recob_more));
        assertEquals(UIUtils.getColor(R.color.bg_mine), colour(main, R.id.tab_invest));
        assertEquals(UIUtils.getColor(R.color.hfmainfootfontcolor), colour(main, R.id.tab_home));
        assertFalse(main.findViewById(R.id.tv_recobname).isShown());
        // Checks for null first, because the invest list may not be inflated yet.
        TestSupport.until(() -> main.findViewById(R.id.tv_borrow_name) != null && main.findViewById(R.id.tv_borrow_name).isShown());
    }

    /** The two loans' name, rate, duration and has_borrow, as home shows them. */
    private static List<String> loans(MainActivity main) {
        List<String> texts = new ArrayList<>();
        // New loan's fields first, then the recommended loan's, in the same order as the expected
        // list built below.
        for (int id : new int[]{R.id.tv_newbname, R.id.home_nb_credits, R.id.home_nb_times, R.id.home_nb_residue,
                R.id.tv_recobname, R.id.home_rb_credits, R.id.home_rb_times, R.id.home_rb_residue}) {
            texts.add(text(main, id));
        }
        return texts;
    }

    @Test
    public void homeShowsTheLoansAndReloadsThemOnPull() throws Exception {
        MainActivity main = home();
        JSONObject index = server("http://www.lender.example/M/IndexApi/index");
        List<String> expected = new ArrayList<>();
        // "new" and "map" are the index reply's objects for the two loans.
        for (String loan : new String[]{"new", "map"}) {
            for (String key : new String[]{"borrow_name", "borrow_interest_rate", "borrow_duration", "has_borrow"}) {
                expected.add(index.getJSONObject(loan).getString(key));
            }
        }
        assertEquals(expected, loans(main));
        ((TextView) main.findViewById(R.id.tv_recobname)).setText("");
        ((TextView) main.findViewById(R.id.home_nb_credits)).setText("");
        TestSupport.pullDown(main.findViewById(R.id.pull_refresh_scrollview));
        TestSupport.until(() -> loans(main).equals(expected));
    }

    @Test
    public void loanButtonsDoNothingWhileTheLoansAreOnTheirWay() throws Exception {
        // Delays the first index request by 2000 ms, so the buttons are tapped before the loans
        // arrive.
        TestSupport.fault("/M/IndexApi/index", "delay=2000&n=1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = (ViewPager) ((BannerLayout) main.findViewById(R.id.recycler_banner)).getChildAt(0);
        // Waiting for the banners shows that the page is up while the index request is still
        // pending.
        TestSupport.until(() -> banners.getAdapter() != null);
        assertTrue(main.findViewById(R.id.nbrecharge_btn).isShown());
        click(main.findViewById(R.id.nbrecharge_btn));
        click(main.findViewById(R.id.rbrecharge_btn));
        // Neither button started an activity.
        assertNull(started());
        TestSupport.until(() -> !text(main, R.id.tv_newbname).equals("--"));
    }

    /** The page a ViewPager shows: its child at the pager's scroll position (after a layout pass). */
    private static View shownPage(ViewPager pager) {
        // Idling first gives a layout pass, so the children's positions are current; the page
        // whose left edge equals scrollX is the one on screen.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void bannersShowTheirPicturesPlayAndOpenTheirLinks() throws Exception {
        MainActivity main = home();
        ViewPager banners = (ViewPager) ((BannerLayout) main.findViewById(R.id.recycler_banner)).getChildAt(0);
        List<String> links = Screens.column(server("http://www.lender.example/M/IndexApi/getImgs"), "url");
        TestSupport.until(() -> banners.getChildCount() > 0 && ((ImageView) shownPage(banners)).getDrawable() != null);
        // One pager item per banner in the reply.
        assertEquals(links.size(), banners.getAdapter().getCount());
        // Each turn runs a frame or so after its 3 s, so the checks fall half a second after the turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, banners.getCurrentItem());
        // Six more seconds give two more turns, and the carousel is back at item 0, so it wraps
        // round to the first banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, banners.getCurrentItem());

        // At least one banner has an empty link; tapping it must start nothing, while the others
        // open their link with ?device=android added.
        assertTrue(links.contains(""));
        for (int i = 0; i < links.size(); i++) {
            // Passing false jumps straight to the item without a scroll animation.
            banners.setCurrentItem(i, false);
            shownPage(banners).performClick();
            if (links.get(i).isEmpty()) {
                assertNull(started());
            } else {
                assertEquals(links.get(i) + "?device=android", Screens.webPage());
            }
        }
    }

    @Test
    public void shortcutsOpenTheirPagesAndLoanButtonsPassTheLoan() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.home_security));
        assertEquals("http://www.lender.example/M/Index/safe?device=android", Screens.webPage());
        click(main.findViewById(R.id.home_we));
        assertEquals("http://www.lender.example/M/Index/aboutUs?device=android", Screens.webPage());
        click(main.findViewById(R.id.home_friends));
        started(MineFriendActivity.class);
        // comm_return opens HomeTelActivity and comm_setting opens InformationActivity.
        click(main.findViewById(R.id.comm_return));
        started(HomeTelActivity.class);
        click(main.findViewById(R.id.comm_setting));
        started(InformationActivity.class);

        JSONObject index = server("http://www.lender.example/M/IndexApi/index");
        click(main.findViewById(R.id.nbrecharge_btn));
        // Each loan button passes every field of its loan as a String extra.
        Screens.assertLoanExtras(index.getJSONObject("new"), started(InvestInfoActivity.class).getExtras());
        click(main.findViewById(R.id.rbrecharge_btn));
        Screens.assertLoanExtras(index.getJSONObject("map"), started(InvestInfoActivity.class).getExtras());
    }
}
