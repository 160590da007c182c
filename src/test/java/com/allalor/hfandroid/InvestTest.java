/*
 * Robolectric tests for the invest tab inside MainActivity and for the loan detail screen,
 * InvestInfoActivity. investTab sets the shared field main, which wrapper, names, choose and
 * assertTab all read, so each test must call it before those helpers. List tests compare rows with
 * Screens.pages for the same filtered URL. Filter taps go through choose, and page states are
 * forced with the local Gateway proxy. Detail tests build intent extras from real server loans,
 * work out the expected button text with label, and drive the countdown with the main looper's
 * clock.
 */
package com.allalor.hfandroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allalor.hfandroid.activity.InvestInfoActivity;
import com.allalor.hfandroid.activity.LoginAndRegActivity;
import com.allalor.hfandroid.activity.MainActivity;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.allalor.hfandroid.base.BaseFragments;
import com.allalor.hfandroid.ui.LoadingPages;
import com.allalor.hfandroid.ui.SingleChoiceListItemView;
import com.allalor.hfandroid.util.DateUtil;
import com.allalor.hfandroid.util.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.allalor.hfandroid.Screens.click;
import static com.allalor.hfandroid.Screens.rows;
import static com.allalor.hfandroid.Screens.server;
import static com.allalor.hfandroid.Screens.started;
import static com.allalor.hfandroid.Screens.state;
import static com.allalor.hfandroid.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5: the invest list (paging, filters, page states) and the loan detail (labels, buttons, countdown). */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    private static final String INVEST = "http://www.lending-platform.example/M/PubApi/invest?limit=6";
    /**
     * limit=100 fetches the loans in one request so that biddingLoan and the label test can scan
     * them all.
     */
    private static final String LOANS = "http://www.lending-platform.example/M/PubApi/invest?limit=100";

    private MainActivity main;

    private PullToRefreshListView wrapper() {
        return main.findViewById(R.id.pull_refresh_list);
    }

    private List<String> names() {
        return rows(wrapper().getRefreshableView(), R.id.tv_borrow_name);
    }

    /**
     * A filter string starts with "&" so that it joins after limit=6; for example
     * serverNames("&borrow_status=1", 1) reads ...limit=6&borrow_status=1&page=1.
     */
    private static List<String> serverNames(String filter, int... pages) throws IOException {
        return Screens.pages(INVEST + filter + "&page=", "borrow_name", pages);
    }

    /**
     * Returns the controller before setup so that a test can step the lifecycle itself, as
     * tabPageShowsLoadingErrorRetryAndEmptyStates does with create().start() before resume.
     */
    private ActivityController<MainActivity> investTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CutFragment", R.layout.fragment_invest);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // main is taken from the controller before any lifecycle step, so the helpers can use it
        // as soon as the activity exists.
        main = controller.get();
        return controller;
    }

    /** Waits for a fresh load (first load, filter or pull-down): a new adapter on the list. */
    private void untilReloaded(ListAdapter before) {
        // Passing null as before waits for the very first adapter; otherwise this waits for a
        // reload to install a different adapter object.
        TestSupport.until(() -> wrapper().getRefreshableView().getAdapter() != before);
    }

    @Test
    public void listPagesOnPullsAndOpensATappedLoan() throws Exception {
        investTab().setup();
        untilReloaded(null);
        assertEquals(serverNames("", 1), names());
        // Each pull-up adds one page of 6 rows: pages 2, 3 and 4 wait for 12, 18 and 24 rows. The
        // wait is on the count because an appended page is told apart by its size rather than by a
        // new adapter.
        for (int pages = 2; pages <= 4; pages++) {
            int expected = 6 * pages;
            Screens.pullUpAtTheEnd(wrapper());
            TestSupport.until(() -> names().size() == expected);
        }
        assertEquals(serverNames("", 1, 2, 3, 4), names());
        ListAdapter before = wrapper().getRefreshableView().getAdapter();
        Screens.pullDownAtTheTop(wrapper());
        untilReloaded(before);
        assertEquals(serverNames("", 1), names());

        // Idling the looper lays out the list's rows so that getChildAt(1) finds a view to tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(wrapper().getRefreshableView().getChildAt(1).findViewById(R.id.ll_invest));
        // The tapped row is the second loan of page one, and its JSON fields must reach the detail
        // screen as the started intent's extras.
        Screens.assertLoanExtras(server(INVEST + "&page=1").getJSONArray("list").getJSONObject(1),
                started(InvestInfoActivity.class).getExtras());
    }

    /** Opens the filter tab's grid, checks which option is marked, and taps option. */
    private void choose(int tab, int gridId, int marked, int option) {
        // The adapter is recorded before the tap so that untilReloaded at the end can tell the
        // filtered load apart from the old list.
        ListAdapter before = wrapper().getRefreshableView().getAdapter();
        click(main.findViewById(tab));
        GridView grid = main.findViewById(gridId);
        // Opening a filter tab shows its grid together with the shader overlay behind it.
        assertTrue(grid.isShown() && main.findViewById(R.id.shader).isShown());
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Exactly the marked index may be checked; any other checked item fails, so a test
            // must pass the option it chose last time for this tab.
            assertEquals(i == marked, ((SingleChoiceListItemView) grid.getChildAt(i)).isChecked());
        }
        // position and id are both given as option, so each grid is assumed to use its position as
        // the item id.
        grid.performItemClick(grid.getChildAt(option), option, option);
        // Choosing an option closes both the grid and the shader before the reload starts.
        assertFalse(grid.isShown() || main.findViewById(R.id.shader).isShown());
        untilReloaded(before);
    }

    /** The tab's text is bg_mine while its underline shows, hfmainfootfontcolor otherwise. */
    private void assertTab(int textId, int lineId, int line) {
        // A tab shows bg_mine text exactly when its underline view is VISIBLE, that is, while its
        // filter is set to something other than option 0.
        assertEquals(UIUtils.getColor(line == View.VISIBLE ? R.color.bg_mine : R.color.hfmainfootfontcolor),
                ((TextView) main.findViewById(textId)).getCurrentTextColor());
        assertEquals(line, main.findViewById(lineId).getVisibility());
    }

    @Test
    public void filtersReloadPageOneMarkTheirTabsAndEmptyShowsTheNote() throws Exception {
        investTab().setup();
        untilReloaded(null);
        assertTab(R.id.tv_choose, R.id.v_choose, View.GONE);
        // Option 1 of the rate grid adds borrow_interest_rate=9-12, option 3 of the status grid
        // adds borrow_status=1, and option 2 of the time grid adds borrow_duration=4-12, each
        // added to the filters already chosen.
        choose(R.id.ll_invest_choose1, R.id.grid_view_choose, 0, 1);
        assertTab(R.id.tv_choose, R.id.v_choose, View.VISIBLE);
        assertEquals(serverNames("&borrow_interest_rate=9-12", 1), names());
        choose(R.id.ll_invest_choose2, R.id.grid_view_status, 0, 3);
        assertTab(R.id.tv_status, R.id.v_status, View.VISIBLE);
        assertEquals(serverNames("&borrow_interest_rate=9-12&borrow_status=1", 1), names());
        choose(R.id.ll_invest_choose3, R.id.grid_view_time, 0, 2);
        assertTab(R.id.tv_time, R.id.v_time, View.VISIBLE);
        assertEquals(Collections.emptyList(), serverNames("&borrow_interest_rate=9-12&borrow_status=1&borrow_duration=4-12", 1));
        assertEquals(Collections.emptyList(), names());
        assertTrue(main.findViewById(R.id.ll_record).isShown());

        // Choosing option 0 clears the time filter: its underline goes away, the list returns to
        // the two-filter rows and the empty note hides.
        choose(R.id.ll_invest_choose3, R.id.grid_view_time, 2, 0);
        assertTab(R.id.tv_time, R.id.v_time, View.GONE);
        assertEquals(serverNames("&borrow_interest_rate=9-12&borrow_status=1", 1), names());
        assertFalse(main.findViewById(R.id.ll_record).isShown());
        choose(R.id.ll_invest_choose1, R.id.grid_view_choose, 1, 0);
        choose(R.id.ll_invest_choose2, R.id.grid_view_status, 3, 0);
        assertTab(R.id.tv_choose, R.id.v_choose, View.GONE);
        assertTab(R.id.tv_status, R.id.v_status, View.GONE);
        assertEquals(serverNames("", 1), names());
    }

    @Test
    public void aFilterAfterAPullUpAnsweredWithStatusZeroReplacesTheList() throws Exception {
        investTab().setup();
        untilReloaded(null);
        // The fault is set after the first load, so only the pull-up's answer carries status zero.
        TestSupport.fault("/M/PubApi/invest", TestSupport.STATUS_0 + "&n=1");
        Screens.pullUpAtTheEnd(wrapper());
        TestSupport.settle();
        // A filter chosen after the failed pull-up must replace the list with the filtered page
        // one rather than keep the old rows.
        choose(R.id.ll_invest_choose2, R.id.grid_view_status, 0, 3);
        assertEquals(serverNames("&borrow_status=1", 1), names());
    }

    /** A gateway the app's HTTP tries first (the JVM's ProxySelector): it answers every request with reply. */
    private static class Gateway extends ProxySelector implements AutoCloseable {
        /**
         * Port 0 lets the system pick a free port; the socket listens only on loopback, with a
         * backlog of 50.
         */
        final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        volatile String reply;

        Gateway() throws IOException {
            new Thread(() -> {
                while (!socket.isClosed()) {
                    try (Socket s = socket.accept()) {
                        // Each byte read is shifted into last, which keeps the last four bytes, so
                        // the loop stops once they are CR LF CR LF (0x0d0a0d0a) or the stream ends
                        // with -1.
                        for (int last = 0, b = 0; last != 0x0d0a0d0a && b != -1; last = last << 8 | b) {
                            b = s.getInputStream().read();
                        }
                        // The same reply goes out whatever was asked, and any request body is
                        // never read.
                        s.getOutputStream().write(reply.getBytes("UTF-8"));
                    } catch (IOException closed) {
                        // the test is over
                    }
                }
            }).start();
        }

        @Override
        public List<Proxy> select(URI uri) {
            // Every URI gets the same single proxy, so every request the app makes goes through
            // the gateway while it is the default selector.
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, socket.getLocalSocketAddress()));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }

        @Override
        public void close() throws IOException {
            // Closing the server socket makes accept throw in the background thread, and the loop
            // then ends because the socket is closed.
            socket.close();
        }
    }

    @Test
    public void tabPageShowsLoadingErrorRetryAndEmptyStates() throws Exception {
        // The default ProxySelector is JVM-wide, so the original is kept and restored in finally
        // so that later tests are not routed to a dead gateway.
        ProxySelector network = ProxySelector.getDefault();
        try (Gateway gateway = new Gateway()) {
            // A reply that is not HTTP makes the first load fail.
            gateway.reply = "no HTTP here\r\n\r\n";
            ProxySelector.setDefault(gateway);
            ActivityController<MainActivity> controller = investTab().create().start();
            LoadingPages page = ((BaseFragments) main.getSupportFragmentManager().getFragments().get(0)).loadingPage;
            assertEquals("加载中...", state(page));
            controller.resume().visible();
            TestSupport.until(() -> state(page).equals("加载失败，点击重试"));

            // The real network is restored before the retry tap on the page's second child, so the
            // retry loads real rows.
            ProxySelector.setDefault(network);
            page.getChildAt(1).performClick();
            assertEquals("加载中...", state(page));
            TestSupport.until(() -> state(page).equals("page") && !names().isEmpty());
            assertEquals(serverNames("", 1), names());

            // A 500 with an empty body, answered to a pull-down, must bring back the error state.
            gateway.reply = "HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
            ProxySelector.setDefault(gateway);
            TestSupport.pullDown(wrapper());
            TestSupport.until(() -> state(page).equals("加载失败，点击重试"));

            // A 200 with an empty body is expected to give the empty-data state rather than the
            // error state.
            gateway.reply = "HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
            page.getChildAt(1).performClick();
            TestSupport.until(() -> state(page).equals("暂无数据"));
        } finally {
            ProxySelector.setDefault(network);
        }
    }

    /**
     * Every loan field is passed as a string extra through String.valueOf, so numeric fields reach
     * the activity as text.
     */
    private static ActivityController<InvestInfoActivity> detail(Map<String, Object> loan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestInfoActivity.class);
        for (Map.Entry<String, Object> field : loan.entrySet()) {
            intent.putExtra(field.getKey(), String.valueOf(field.getValue()));
        }
        return Robolectric.buildActivity(InvestInfoActivity.class, intent);
    }

    /** The bid button's label for a borrow_status and need. */
    private static String label(String status, String need) {
        // Statuses 1 and 2 mean bidding, unless need is "0", in which case the button reads 已满标.
        if (status.equals("1") || status.equals("2")) {
            return need.equals("0") ? "已满标" : "投标中";
        }
        // Other statuses map by index; for example "3" is at index 3 and gives 已流标, and any status
        // not listed gives 已完成.
        int i = Arrays.asList("-1", "4", "0", "3", "6").indexOf(status);
        return i < 0 ? "已完成" : new String[]{"敬请期待", "复审中", "初审中", "已流标", "履约中"}[i];
    }

    /** Of the loans bidding and not yet ended, the one that ends soonest. */
    private static JSONObject biddingLoan() throws IOException {
        JSONArray loans = server(LOANS).getJSONArray("list");
        JSONObject soonest = null;
        for (int i = 0; i < loans.size(); i++) {
            JSONObject loan = loans.getJSONObject(i);
            long end = loan.getLongValue("collect_time");
            // collect_time is in seconds and currentTimeMillis in milliseconds, hence the ×1000.
            // Only loans labelled 投标中 that end in the future count, and the smallest end wins; if
            // no loan qualifies, null is returned.
            if (label(loan.getString("borrow_status"), loan.getString("need")).equals("投标中") && end * 1000 > System.currentTimeMillis()
                    && (soonest == null || end < soonest.getLongValue("collect_time"))) {
                soonest = loan;
            }
        }
        return soonest;
    }

    @Test
    public void detailShowsTheLoanAndItsButtonsToLoggedOutAndLoggedInUsers() throws Exception {
        JSONObject loan = biddingLoan();
        InvestInfoActivity loggedOut = detail(loan).setup().get();
        // The refreshed borrow_lev showing is taken as the sign that the detail load has finished.
        TestSupport.until(() -> text(loggedOut, R.id.tv_info_lev).equals(loan.getString("borrow_lev")));
        assertEquals(Arrays.asList("去登陆", "登录后查看", "登录后查看"), Arrays.asList(text(loggedOut, R.id.tv_toinvest),
                text(loggedOut, R.id.info_usemoney), text(loggedOut, R.id.tv_info)));
        // While logged out, tapping the info row starts nothing, and the bid button opens the
        // login screen and finishes the detail screen.
        click(loggedOut.findViewById(R.id.rl_info));
        assertNull(started());
        click(loggedOut.findViewById(R.id.ll_toinvest));
        started(LoginAndRegActivity.class);
        assertTrue(loggedOut.isFinishing());

        TestSupport.logIn("13800000001", "123456");
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
        // Login leaves id and token in the user_info preferences; they are read back to build the
        // expected balance, pay and project URLs.
        String id = user.getString("id", ""), token = user.getString("token", "");
        String money = server("https://www.lending-site.example/M/UserApi/index?userid=" + id + "&usertoken=" + token)
                .getJSONObject("map").getString("account_money");
        InvestInfoActivity activity = detail(loan).setup().get();
        TestSupport.until(() -> text(activity, R.id.info_usemoney).equals(money + "元")
                && text(activity, R.id.tv_info_lev).equals(loan.getString("borrow_lev")));
        assertEquals(Arrays.asList(loan.getString("borrow_name"), loan.getString("borrow_interest_rate"), loan.getString("borrow_duration"),
                loan.getString("borrow_money"), loan.getString("need"), DateUtil.timeStamp2Date(loan.getString("collect_time"), "yyyy-MM-dd HH:mm:ss"),
                "投标中", "查看"), Arrays.asList(text(activity, R.id.comm_title), text(activity, R.id.borrow_interest_rate),
                text(activity, R.id.borrow_duration), text(activity, R.id.borrow_money), text(activity, R.id.tv_need),
                text(activity, R.id.collect_time), text(activity, R.id.tv_toinvest), text(activity, R.id.tv_info)));

        click(activity.findViewById(R.id.ll_toinvest));
        Intent pay = started(WebPageJumpActivity.class);
        // The pay URL carries the user's id and token, the loan id and BuildConfig.FLAVOR as the
        // channel.
        assertEquals("https://www.lending-site.example/M/Invest/payDetail?device=android&userid=" + id + "&usertoken=" + token
                + "&id=" + loan.getString("id") + "&channel=" + BuildConfig.FLAVOR, pay.getStringExtra("url"));
        assertEquals("#6EBAF7", pay.getStringExtra("wcolor"));
        click(activity.findViewById(R.id.rl_info));
        assertEquals("https://www.lending-site.example/M/Invest/projectDetail?device=android&id=" + loan.getString("id")
                + "&userid=" + id + "&usertoken=" + token, Screens.webPage());
    }

    @Test
    public void bidButtonLabelFollowsTheStatusAndPaysOnlyWhileBidding() throws Exception {
        // Logging in first lets the bid button start the pay page whenever its label allows it.
        TestSupport.logIn("13800000001", "123456");
        JSONArray loans = server(LOANS).getJSONArray("list");
        Set<String> labels = new HashSet<>();
        for (int i = 0; i < loans.size(); i++) {
            // The extras carry the next loan's status, so the refresh has another label to put up.
            JSONObject loan = loans.getJSONObject(i), extras = (JSONObject) loan.clone();
            // (i + 1) % size wraps around, so with 3 loans, loan 2's extras carry loan 0's status.
            extras.put("borrow_status", loans.getJSONObject((i + 1) % loans.size()).getString("borrow_status"));
            ActivityController<InvestInfoActivity> controller = detail(extras).create();
            InvestInfoActivity activity = controller.get();
            String fromExtras = label(extras.getString("borrow_status"), loan.getString("need"));
            String refreshed = label(loan.getString("borrow_status"), loan.getString("need"));
            assertEquals(loan.getString("id"), fromExtras, text(activity, R.id.tv_toinvest));
            controller.start().resume().visible();
            // After resume, the server's own status for the loan must replace the label taken from
            // the extras.
            TestSupport.until(() -> text(activity, R.id.tv_toinvest).equals(refreshed));
            click(activity.findViewById(R.id.ll_toinvest));
            // A started activity must exist exactly when the refreshed label is 投标中; any other
            // label must start nothing.
            assertEquals(loan.getString("id"), refreshed.equals("投标中"), started() != null);
            labels.addAll(Arrays.asList(fromExtras, refreshed));
        }
        // Across all loans the two labels must cover all eight texts, so the server data has to
        // include every status.
        assertEquals(new HashSet<>(Arrays.asList("投标中", "已满标", "敬请期待", "复审中", "初审中", "已流标", "履约中", "已完成")), labels);
    }

    @Test
    public void detailKeepsTheLoanOfItsExtrasWhenTheServerSendsAnErrorPage() throws Exception {
        JSONObject loan = biddingLoan();
        // Only the first detail request gets the error page, and the title must keep the
        // borrow_name from the extras.
        TestSupport.fault("/M/InvestApi/detail", TestSupport.ERROR_PAGE + "&n=1");
        InvestInfoActivity activity = detail(loan).setup().get();
        TestSupport.untilToast("加载失败");
        assertEquals(loan.getString("borrow_name"), text(activity, R.id.comm_title));
    }

    /** The seconds a DateUtil.secondToTime text shows. */
    private static int seconds(String text) {
        // Converts the text into total seconds; for example "1天2小时3分4秒" gives ((1×24+2)×60+3)×60+4
        // = 93784.
        Matcher m = Pattern.compile("(\\d+)天(\\d+)小时(\\d+)分(\\d+)秒").matcher(text);
        assertTrue(text, m.matches());
        return ((Integer.parseInt(m.group(1)) * 24 + Integer.parseInt(m.group(2))) * 60 + Integer.parseInt(m.group(3))) * 60 + Integer.parseInt(m.group(4));
    }

    @Test
    public void countdownFallsOneSecondPerSecondAlsoAfterTheScreenIsReopened() throws Exception {
        ActivityController<InvestInfoActivity> controller = detail(biddingLoan()).setup();
        TextView remaining = controller.get().findViewById(R.id.tv_invest_remaining);
        // Waits for the first countdown text, which ends in 秒.
        TestSupport.until(() -> remaining.getText().toString().endsWith("秒"));
        int first = seconds(remaining.getText().toString());
        // Under 30000 s, lefttime read as milliseconds would end before the 40 s below (seeded loan 124: 6 h).
        assertTrue(String.valueOf(first), first > 40 && first < 30000);
        // Advancing the looper clock by 10 s must lower the text by exactly 10 seconds, as
        // formatted by DateUtil.secondToTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(DateUtil.secondToTime(first - 10), remaining.getText().toString());

        // After the screen is reopened, the test waits for a count above the value it had before
        // reopening, then checks that 30 more looper seconds take off exactly 30.
        controller.pause().stop().restart().start().resume();
        TestSupport.until(() -> remaining.getText().toString().endsWith("秒") && seconds(remaining.getText().toString()) > first - 10);
        int reopened = seconds(remaining.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(DateUtil.secondToTime(reopened - 30), remaining.getText().toString());
    }
}
