/*
 * Hosts four tab fragments in fl_main and switches between them by hiding the shown one and adding
 * or showing the chosen one, so each fragment is created once and keeps its state. Tabs are
 * identified by their layout id in layouts. getSelect maps that id to an index, which also indexes
 * fragments, newFragment and the tab TextViews. current holds the shown index and starts at -1
 * before the first switch. The Mine tab needs a saved user id; otherwise the login screen is
 * opened instead.
 */
package com.allalor.hfandroid.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.fragment.home.HomeFragment;
import com.allalor.hfandroid.fragment.inform.InformFragment;
import com.allalor.hfandroid.fragment.invest.InvestFragment;
import com.allalor.hfandroid.fragment.mine.MineFragment;
import com.allalor.hfandroid.util.UIUtils;

/**
 * 主界面：首页、理财、资讯、我的四个tab
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.tab_home)
    TextView tabHome;
    @Bind(R.id.tab_invest)
    TextView tabInvest;
    @Bind(R.id.tab_inform)
    TextView tabInform;
    @Bind(R.id.tab_mine)
    TextView tabMine;

    /**
     * 每个tab的fragment布局，与tab的顺序一致
     */
    int[] layouts = {R.layout.fragment_home, R.layout.fragment_invest, R.layout.fragment_inform, R.layout.fragment_mine};
    /**
     * Filled lazily by getSelect; a null slot means that tab's fragment has not been added yet.
     */
    Fragment[] fragments = new Fragment[layouts.length];
    /**
     * -1 means no fragment is shown yet. getSelect uses this to skip the hide step and to choose
     * the fallback when login is required.
     */
    int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        // The CutFragment extra carries a fragment layout id, not a tab index; without it the home
        // tab is opened.
        getSelect(getIntent().getIntExtra("CutFragment", R.layout.fragment_home));
    }

    @OnClick({R.id.tab_home, R.id.tab_invest, R.id.tab_inform, R.id.tab_mine})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                getSelect(R.layout.fragment_home);
                break;
            case R.id.tab_invest:
                getSelect(R.layout.fragment_invest);
                break;
            case R.id.tab_inform:
                getSelect(R.layout.fragment_inform);
                break;
            case R.id.tab_mine:
                getSelect(R.layout.fragment_mine);
                break;
        }
    }

    /**
     * 切换到布局为layoutId的fragment所在的tab，未登录时"我的"先去登录
     */
    public void getSelect(int layoutId) {
        // An unmatched layoutId leaves index at 0, so unknown ids open the home tab.
        int index = 0;
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i] == layoutId) {
                index = i;
            }
        }
        // Index 3 is the Mine tab. With no saved id, getIntUserId returns 1 and the login screen
        // opens. If a tab is already shown it stays; on the first call (current == -1) home is
        // shown instead. For example, CutFragment = fragment_mine while logged out opens login
        // over the home tab.
        if (index == 3 && (getIntUserId() == 1 || TextUtils.isEmpty(getStringUserId()))) {
            goToActivity(LoginAndRegActivity.class, null);
            if (current != -1) {
                return;
            }
            index = 0;
        }
        // Re-selecting the tab already shown returns early, so no transaction is made.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != -1) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.fl_main, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
        // This array's order must match layouts. The chosen tab gets bg_mine and the others get
        // hfmainfootfontcolor.
        TextView[] tabs = {tabHome, tabInvest, tabInform, tabMine};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(UIUtils.getColor(i == index ? R.color.bg_mine : R.color.hfmainfootfontcolor));
        }
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new InvestFragment();
            case 2:
                return new InformFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }
}
