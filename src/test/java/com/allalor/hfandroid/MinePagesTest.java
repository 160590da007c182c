/*
 * Robolectric tests of the account pages reached from the mine tab: investments, transactions,
 * messages, the invite link and tickets. Each test starts logged in through the @Before method,
 * which also keeps the saved token so that expected web-page URLs can be built from it. The
 * private helpers share one rhythm: open an activity, wait with TestSupport.until for the list
 * adapter to hold an exact row count, then drive a click, filter choice or pull gesture and wait
 * for the next count. Row counts follow the page sizes in the test names, so a pull-up appends the
 * next page to the rows already shown, while a new filter starts again from page one.
 */
package com.allalor.hfandroid;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allalor.hfandroid.activity.MineDetailActivity;
import com.allalor.hfandroid.activity.MineFriendActivity;
import com.allalor.hfandroid.activity.MineInforActivity;
import com.allalor.hfandroid.activity.MineInvestActivity;
import com.allalor.hfandroid.activity.MineTicketActivity;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.allalor.hfandroid.adapter.MineTicketTabAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    /**
     * Token saved by the login in logIn, so the URL assertions use the same value the app puts
     * into its links.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        TestSupport.logIn("13800000001", "123456");
        // Reads the token from the user_info preferences that the login writes; the empty default
        // would make the URL assertions fail rather than throw.
        token = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).getString("token", "");
    }

    /**
     * Casts to TextView, so id must name a TextView inside root or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ListView list(View root) {
        // The adapter belongs to the ListView inside the pull-to-refresh wrapper; the wrapper
        // itself only takes the gestures.
        return ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** Waits for the list to hold count rows and for its first row view to be laid out. */
    private static ListView untilRows(View root, int count) {
        ListView list = list(root);
        // Waits for an exact count, so a list that overshoots (26 rows where 24 are expected)
        // never ends the wait.
        TestSupport.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        // Running the main looper for 100 ms lets the list lay out its children, so that callers
        // can use getChildAt(0) afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    /** Scrolls the list to its last row and pulls up. */
    private static void pullUp(View root) {
        ListView list = list(root);
        // Selecting the last index (count - 1) first puts the list at its end, where a pull-up
        // asks for the next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.pullUp(root.findViewById(R.id.pull_refresh_list));
    }

    /**
     * Opens a filter panel by clicking tab, checks that its grid is shown, taps the item at
     * position and checks that the grid hides again; position is also passed as the item id.
     */
    private static void choose(Activity activity, int tab, int grid, int position) {
        activity.findViewById(tab).performClick();
        // The idle lets the tab click's work run before the grid's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        GridView gridView = activity.findViewById(grid);
        assertEquals(View.VISIBLE, gridView.getVisibility());
        // The item view is built fresh from the adapter because performItemClick only hands a view
        // to the listener and does not need one on screen.
        gridView.performItemClick(gridView.getAdapter().getView(position, null, gridView), position, position);
        assertEquals(View.GONE, gridView.getVisibility());
    }

    @Test
    public void investmentsTenAPageWithRepaymentAndContractPages() {
        // setup() runs create, start and resume, so the first page request has already started
        // when untilRows begins waiting.
        Activity activity = Robolectric.buildActivity(MineInvestActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ListView list = untilRows(root, 10);
        View row = list.getChildAt(0);
        assertEquals("新手专享标001", text(row, R.id.tv_borrow_name));
        assertEquals("12", text(row, R.id.tv_borrow_interest_rate));
        assertEquals("1000.00", text(row, R.id.tv_investor_capital));

        // The first row's button opens the repayment page for investment id 1, and below the
        // second row's link opens the contract page for id 2, so each row passes its own id.
        row.findViewById(R.id.tv_mine_invest).performClick();
        // getNextStartedActivity consumes the intent, so the next call sees only the contract
        // page.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageJumpActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.lending-portal.example/M/User/repayment?device=android&userid=1001&usertoken=" + token + "&id=1",
                web.getStringExtra("url"));
        list.getChildAt(1).findViewById(R.id.tv_look).performClick();
        assertEquals("https://www.lending-portal.example/M/User/contract?device=android&userid=1001&usertoken=" + token + "&id=2",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Ten rows, then 13 after a pull-up, means page two held three rows; the first item
        // staying the same shows the page was appended rather than replacing the list.
        pullUp(root);
        untilRows(root, 13);
        // The adapter's items are maps keyed by the server's field names.
        assertEquals("新手专享标001", ((Map<?, ?>) list.getAdapter().getItem(0)).get("borrow_name"));
    }

    @Test
    public void transactionsTwelveAPageFilteredByType() {
        Activity activity = Robolectric.buildActivity(MineDetailActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View row = untilRows(root, 12).getChildAt(0);
        assertEquals("充值", text(row, R.id.tv_title));
        assertEquals("+10000.00", text(row, R.id.tv_affect_money));

        // Item 2 in the type grid reloads with that type: the list goes from 12 rows to 5, and
        // v_choose shows that a type filter is set.
        choose(activity, R.id.ll_invest_choose1, R.id.grid_view_choose, 2);
        ListView list = untilRows(root, 5);
        assertEquals("提现", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("-500.00", text(list.getChildAt(0), R.id.tv_affect_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_choose).getVisibility());

        // The status filter applies on top of the type filter and leaves a single row, and
        // v_status marks it as set.
        choose(activity, R.id.ll_invest_choose2, R.id.grid_view_status, 1);
        untilRows(root, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_status).getVisibility());
    }

    @Test
    public void transactionFiltersReplaceAndPullUpAppendsTheNextPage() {
        Activity activity = Robolectric.buildActivity(MineDetailActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Unfiltered, one pull-up takes the list from 12 to 24 rows.
        untilRows(root, 12);
        pullUp(root);
        untilRows(root, 24);

        // Choosing status 3 must restart from page one (12 rows) rather than add to the 24; two
        // pull-ups then reach 24 and 27, so that status has 27 rows in all.
        choose(activity, R.id.ll_invest_choose2, R.id.grid_view_status, 3);
        untilRows(root, 12);
        pullUp(root);
        untilRows(root, 24);
        pullUp(root);
        untilRows(root, 27);

        // A type chosen while status 3 is still set leaves 6 rows, and ll_record stays gone while
        // rows are shown.
        choose(activity, R.id.ll_invest_choose1, R.id.grid_view_choose, 3);
        ListView list = untilRows(root, 6);
        assertEquals("投资", text(list.getChildAt(0), R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_record).getVisibility());

        // Item 0 clears the type filter: the list is back to 12 rows and v_choose is hidden.
        choose(activity, R.id.ll_invest_choose1, R.id.grid_view_choose, 0);
        untilRows(root, 12);
        assertEquals(View.GONE, activity.findViewById(R.id.v_choose).getVisibility());
    }

    @Test
    public void messagesTenAPage() {
        Activity activity = Robolectric.buildActivity(MineInforActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View row = untilRows(root, 10).getChildAt(0);
        assertEquals("发件人：系统消息", text(row, R.id.tv_sender));
        assertEquals("您投资的新手专享标001已成功。", text(row, R.id.tv_msg));
        // From 10 rows to 12, so the second page of messages holds two.
        pullUp(root);
        untilRows(root, 12);
    }

    /** Opens the page while its requests at path fail (the connection drops): a toast, then a pull-up loads page one. */
    private static View openWithAFailedFirstLoad(Class<? extends Activity> page, String path) throws Exception {
        TestSupport.fault(path, TestSupport.DROP);
        View root;
        try {
            root = Robolectric.buildActivity(page).setup().get().getWindow().getDecorView();
            TestSupport.untilToast("联网失败！");
        } finally {
            // Clearing in finally keeps a failed toast wait from leaving later requests failing.
            TestSupport.fault(path, "");
        }
        // With the first load failed the list has no rows, and the pull-up is what loads page one.
        pullUp(root);
        return root;
    }

    /** A pull-down whose request fails as how says ends its refresh, so the next pull-down reloads the list. */
    private static void failedPullDownThenAReload(View root, String path, String how) throws Exception {
        PullToRefreshListView wrapper = root.findViewById(R.id.pull_refresh_list);
        TestSupport.fault(path, how);
        try {
            TestSupport.pullDown(wrapper);
            // settle lets the failing request finish before the failure is cleared.
            TestSupport.settle();
        } finally {
            TestSupport.fault(path, "");
        }
        // The adapter instance is kept so the wait below can see the reload, which ends once the
        // list holds a different adapter object.
        ListAdapter before = wrapper.getRefreshableView().getAdapter();
        TestSupport.pullDown(wrapper);
        TestSupport.until(() -> wrapper.getRefreshableView().getAdapter() != before);
    }

    @Test
    public void investmentsTransactionsAndMessagesGetOverFailedLoads() throws Exception {
        // Each row holds the activity, the last part of its API path and its page-one row count.
        Object[][] pages = {{MineInvestActivity.class, "investment", 10}, {MineDetailActivity.class, "transaction", 12},
                {MineInforActivity.class, "notice", 10}};
        for (Object[] page : pages) {
            String path = "/M/UserApi/" + page[1];
            View root = openWithAFailedFirstLoad((Class<? extends Activity>) page[0], path);
            untilRows(root, (Integer) page[2]);
            // Both failure kinds from TestSupport are run in turn, and each must end the refresh
            // so that the following pull-down reloads.
            failedPullDownThenAReload(root, path, TestSupport.DROP);
            failedPullDownThenAReload(root, path, TestSupport.STATUS_0 + "&n=1");
        }
    }

    @Test
    public void inviteLinkErrorPageGivesAToast() throws Exception {
        // The share request answers with an error page for one call, and the page must report it
        // with a toast.
        TestSupport.fault("/M/UserApi/share", TestSupport.ERROR_PAGE + "&n=1");
        Robolectric.buildActivity(MineFriendActivity.class).setup();
        TestSupport.untilToast("加载失败");
    }

    @Test
    public void inviteLinkIsShownAndCopied() {
        Activity activity = Robolectric.buildActivity(MineFriendActivity.class).setup().get();
        String link = "http://www.lender.example/M/Pub/reg?rec=13800000001";
        // Waits until tv_url holds the registration link with the logged-in phone number.
        TestSupport.until(() -> text(activity.getWindow().getDecorView(), R.id.tv_url).equals(link));
        activity.findViewById(R.id.ll_copy).performClick();
        // Idles so the copy click's work, the clipboard write and the label change, has run.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", text(activity.getWindow().getDecorView(), R.id.tv_copy));
    }

    @Test
    public void ticketsInTwoTabsEightAPage() {
        MineTicketActivity activity = Robolectric.buildActivity(MineTicketActivity.class).setup().get();
        // The indicator's first child's first child holds one title view per tab, in tab order.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
        assertEquals(2, titles.getChildCount());
        assertEquals("未使用", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("已过期", ((TextView) titles.getChildAt(1)).getText().toString());

        ViewPager pager = activity.findViewById(R.id.viewpager_invest);
        MineTicketTabAdapter adapter = (MineTicketTabAdapter) pager.getAdapter();
        // getItem returns the fragment for tab 0; its view uses the same pull-to-refresh list id
        // as the activities, so the shared helpers work on it.
        View usable = adapter.getItem(0).getView();
        View row = untilRows(usable, 8).getChildAt(0);
        assertEquals("50.00", text(row, R.id.tv_invest_money));
        assertEquals("现金红包", text(row, R.id.tv_ticket_typeDec));
        assertEquals("投资满5000元可用", text(row, R.id.tv_title));
        assertTrue(text(row, R.id.tv_expired_time).endsWith("到期"));
        assertEquals(View.GONE, usable.findViewById(R.id.ll_record).getVisibility());
        // Pull-up takes the usable tickets from 8 to 10 rows.
        pullUp(usable);
        untilRows(usable, 10);

        // Tapping the second title moves the pager to page 1.
        titles.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        View expired = adapter.getItem(1).getView();
        // The expired tab loads no rows and shows ll_record instead.
        untilRows(expired, 0);
        assertEquals(View.VISIBLE, expired.findViewById(R.id.ll_record).getVisibility());
    }
}
