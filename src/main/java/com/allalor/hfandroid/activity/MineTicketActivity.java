/*
 * Two-tab ticket screen: each tab is a fragment shown in a ViewPager and chosen through a
 * MagicIndicator tab strip. initTitle sets the title and spacer, fills the fragment list, hands it
 * to MineTicketTabAdapter and then configures the indicator. The indicator's tab count comes from
 * the same list, so tabs and pages stay in step. Tapping a title moves the pager, and
 * ViewPagerHelper.bind makes page swipes move the indicator. initData is empty.
 */
package com.allalor.hfandroid.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.adapter.MineTicketTabAdapter;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.fragment.mine.MineTicketFinishFragment;
import com.allalor.hfandroid.fragment.mine.MineTicketStatusFragment;
import com.allalor.hfandroid.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MineTicketActivity extends BaseActivity {


    @Bind(R.id.comm_top)
    LinearLayout commTop;//占位
    @Bind(R.id.comm_return)
    ImageView commReturn;
    @Bind(R.id.ll_return)
    LinearLayout llReturn;//返回layout
    @Bind(R.id.comm_title)
    TextView commTitle;//title
    @Bind(R.id.comm_setting)
    ImageView commSetting;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;//右侧layout
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;//TabLayout
    @Bind(R.id.viewpager_invest)
    ViewPager viewpagerInvest;

    /**
     * Index 0 is the first tab and page, labelled by entry 0 of R.array.ticket_attr; index 1 uses
     * entry 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_ticket;
    }

    @Override
    protected void initTitle() {
        commTitle.setText("我的红包");
        llSetting.setVisibility(View.GONE);
        commTop.getLayoutParams().height = getStatusBarHeight();
        //ticket列表
        initFragments();
        // The list has to be filled before the adapter is built and before initMagicIndicator,
        // whose getCount reads its size.
        MineTicketTabAdapter adapter = new MineTicketTabAdapter(getSupportFragmentManager(), fragmentList);
        viewpagerInvest.setAdapter(adapter);
        initMagicIndicator();
    }

    /**
     * Only ll_return is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.ll_return)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;

        }

    }

    @Override
    protected void initData() {
    }

    /**
     * Fixed order: the finish fragment is tab 0 and the status fragment is tab 1, matching the
     * title array by index.
     */
    private void initFragments() {
        MineTicketFinishFragment mineTicketFinishFragment = new MineTicketFinishFragment();
        MineTicketStatusFragment mineTicketStatusFragment = new MineTicketStatusFragment();
        fragmentList.add(mineTicketFinishFragment);
        fragmentList.add(mineTicketStatusFragment);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width. The pivot of 0.25 sets where a
        // selected title settles when the strip scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two fragments give two titles.
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // The title is the entry at index in R.array.ticket_attr, so the array needs at
                // least as many entries as fragmentList; index 1, for example, needs a second
                // entry.
                simplePagerTitleView.setText(UIUtils.getStrArray(R.array.ticket_attr)[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#56A6FF"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the pager to this tab's page, and ViewPagerHelper then passes
                        // the change on to the indicator.
                        viewpagerInvest.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed width set below, not the title's width.
                // dip2px converts dp to pixels for the screen density, so 15dp is 30px at density
                // 2.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // An accelerating start and a decelerating end make the two ends of the line move
                // at different speeds while a page is swiped.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#56A6FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping pages
        // moves the line and the highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewpagerInvest);
    }
}
