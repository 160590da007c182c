/*
 * Robolectric tests for the news tabs inside MainActivity and for the notices screen,
 * InformationActivity. Expected rows are never fixed titles: they are fetched from the same URLs
 * through Screens.pages and Screens.server, so the tests follow whatever data the server holds.
 * Loads are asynchronous, so shownList and untilRows poll with TestSupport.until instead of
 * asserting at once. Each test checks that a pull-up appends the next page and a pull-down resets
 * to page one, that a tapped row opens its detail page, or that a rebuilt view and first answers
 * with status zero are handled.
 */
package com.allalor.hfandroid;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allalor.hfandroid.activity.InformationActivity;
import com.allalor.hfandroid.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static com.allalor.hfandroid.Screens.click;
import static com.allalor.hfandroid.Screens.column;
import static com.allalor.hfandroid.Screens.pages;
import static com.allalor.hfandroid.Screens.rows;
import static com.allalor.hfandroid.Screens.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the news tabs and the platform notices, their paging and their detail pages. */
@RunWith(RobolectricTestRunner.class)
public class InformTest {

    /** The list of the pager's current page. */
    private static PullToRefreshListView shownList(ViewPager pager) {
        // Asks the pager's adapter for the fragment at the current position and finds the
        // pull-to-refresh list in that fragment's view, so the page's view must already exist or
        // getView returns null here.
        PullToRefreshListView wrapper = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.pull_refresh_list);
        // An adapter on the inner list is taken as the sign that the first load has arrived, so
        // callers can read rows right after this returns.
        TestSupport.until(() -> wrapper.getRefreshableView().getAdapter() != null);
        return wrapper;
    }

    /** Waits until the list's rows show the expected titles. */
    private static void untilRows(ListView list, int titleId, List<String> expected) {
        // Compares whole ordered lists, so a missing, extra or reordered row keeps the poll going
        // rather than passing early.
        TestSupport.until(() -> rows(list, titleId).equals(expected));
    }

    private static final String MEDIA = "http://www.finance-portal.example/M/PubApi/news?type=1&limit=5&page=";
    private static final String NOTICES = "http://www.portal.example/M/IndexApi/information?limit=10&page=";

    private static MainActivity newsTab() {
        // The CutFragment extra carries a layout id, and MainActivity is built straight onto the
        // tab whose layout is fragment_inform.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CutFragment", R.layout.fragment_inform);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static LinearLayout tabs(MainActivity main) {
        // The tab TextViews sit two levels inside the MagicIndicator, as the first child of its
        // first child, so this cast chain depends on that nesting.
        return (LinearLayout) ((ViewGroup) ((MagicIndicator) main.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void newsTabsPageOnPullsAndOpenTheDetail() throws Exception {
        String media = MEDIA;
        String company = "http://www.finance-portal.example/M/PubApi/news?type=2&limit=5&page=";
        MainActivity main = newsTab();
        LinearLayout tabs = tabs(main);
        TextView mediaTab = (TextView) tabs.getChildAt(0), companyTab = (TextView) tabs.getChildAt(1);
        assertEquals("媒体报道", mediaTab.getText().toString());
        assertEquals("公司动态", companyTab.getText().toString());
        assertEquals(Color.parseColor("#56A6FF"), mediaTab.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), companyTab.getCurrentTextColor());

        ViewPager pager = main.findViewById(R.id.viewpager_invest);
        PullToRefreshListView wrapper = shownList(pager);
        ListView list = wrapper.getRefreshableView();
        assertEquals(pages(media, "title", 1), rows(list, R.id.tv_infrom_title));
        Screens.pullUpAtTheEnd(wrapper);
        untilRows(list, R.id.tv_infrom_title, pages(media, "title", 1, 2));
        // A pull-down installs a new adapter, so waiting for a different adapter object tells the
        // reload apart from a list whose rows have not changed yet.
        ListAdapter before = list.getAdapter();
        Screens.pullDownAtTheTop(wrapper);
        TestSupport.until(() -> list.getAdapter() != before);
        assertEquals(pages(media, "title", 1), rows(list, R.id.tv_infrom_title));
        // Tapping the first row must open the detail page built from the id of page one's first
        // item, which is why column(...).get(0) is used.
        click(list.getChildAt(0).findViewById(R.id.ll_inform));
        assertEquals("http://www.finance-portal.example/M/index/inf_detail/id/" + column(server(media + 1), "id").get(0) + "?device=android",
                Screens.webPage());

        click(companyTab);
        // Advancing the main looper by one second lets the pager finish switching pages before its
        // current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#56A6FF"), companyTab.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), mediaTab.getCurrentTextColor());
        // shownList is called again because the company tab's list lives in the second page's
        // fragment, not in the list held above.
        assertEquals(pages(company, "title", 1), rows(shownList(pager).getRefreshableView(), R.id.tv_infrom_title));
    }

    @Test
    public void noticesPageOnPullsAndOpenTheDetail() throws Exception {
        String notices = NOTICES;
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals("平台公告", Screens.text(activity, R.id.comm_title));
        PullToRefreshListView wrapper = activity.findViewById(R.id.pull_refresh_list);
        ListView list = wrapper.getRefreshableView();
        // The notices list loads on its own at start, then two pull-ups give pages 1 to 3 and a
        // pull-down goes back to page 1 only.
        untilRows(list, R.id.tv_title, pages(notices, "title", 1));
        Screens.pullUpAtTheEnd(wrapper);
        untilRows(list, R.id.tv_title, pages(notices, "title", 1, 2));
        Screens.pullUpAtTheEnd(wrapper);
        untilRows(list, R.id.tv_title, pages(notices, "title", 1, 2, 3));
        Screens.pullDownAtTheTop(wrapper);
        untilRows(list, R.id.tv_title, pages(notices, "title", 1));
        // The second row (index 1) is tapped, so the expected id is the second entry of page one,
        // column(...).get(1).
        click(list.getChildAt(1).findViewById(R.id.ll_information));
        assertEquals("http://www.portal.example/M/index/inf_detail/id/" + column(server(notices + 1), "id").get(1) + "?device=android",
                Screens.webPage());
    }

    @Test
    public void newsTabsStayTwoAndShowTheirListsAfterTheViewIsRebuilt() throws Exception {
        // Detaching and attaching the news fragment rebuilds its view; the test checks that there
        // are still exactly two tabs and that the lists show again.
        MainActivity main = newsTab();
        Fragment news = main.getSupportFragmentManager().getFragments().get(0);
        // Waits for the first load before detaching, so the rebuild happens on a fully loaded
        // screen.
        shownList(main.findViewById(R.id.viewpager_invest));
        main.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        ViewPager pager = main.findViewById(R.id.viewpager_invest);
        assertEquals(2, tabs(main).getChildCount());
        ListView list = shownList(pager).getRefreshableView();
        // The first page's fragment view must hang under the pager found after the rebuild, not
        // under a pager left from the old view.
        assertSame(pager, ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().getParent());
        untilRows(list, R.id.tv_infrom_title, pages(MEDIA, "title", 1));
    }

    @Test
    public void aFirstAnswerOfStatusZeroThenAPullUpShowsPageOne() throws Exception {
        // Both faults are set before any screen is built, so the first loads of the news tabs and
        // of the notices meet the status-zero answer.
        TestSupport.fault("/M/PubApi/news", TestSupport.STATUS_0 + "&n=2");
        TestSupport.fault("/M/IndexApi/information", TestSupport.STATUS_0 + "&n=1");
        ViewPager pager = newsTab().findViewById(R.id.viewpager_invest);
        InformationActivity notices = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // settle lets the faulty first answers arrive before any pull, so each pull-up below
        // follows a failed first load.
        TestSupport.settle();
        PullToRefreshListView news = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.pull_refresh_list);
        TestSupport.pullUp(news);
        // After a first answer of status zero, a pull-up must show page one, not page two.
        untilRows(news.getRefreshableView(), R.id.tv_infrom_title, pages(MEDIA, "title", 1));
        TestSupport.pullUp(notices.findViewById(R.id.pull_refresh_list));
        untilRows(((PullToRefreshListView) notices.findViewById(R.id.pull_refresh_list)).getRefreshableView(), R.id.tv_title,
                pages(NOTICES, "title", 1));
    }
}
