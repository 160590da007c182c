/*
 * Builds a tabbed news screen with a header bar, a ViewPager of two page fragments and a
 * MagicIndicator tab strip linked to that pager. initView hides the setting and return parts of
 * the header and sizes the top bar to the status bar height. It then creates the pages once into
 * fragmentList, gives the pager an adapter over them and builds the indicator. The tab count comes
 * from fragmentList and the tab titles come from the inform_attr string array, so the pages must
 * exist before the indicator is built. This screen does not load anything of its own: getUrl
 * returns an empty map, getParam returns null and initData does nothing.
 */
package com.allalor.hfandroid.fragment.inform;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.adapter.InformAdapter;
import com.allalor.hfandroid.base.BaseFragments;
import com.allalor.hfandroid.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 资讯
 */
public class InformFragment extends BaseFragments {

    /**
     * These views are filled in by the binder and nulled on unbind, so they are valid only while
     * the fragment's view exists.
     */
    @Bind(R.id.comm_return)
    ImageView commReturn;
    @Bind(R.id.comm_title)
    TextView commTitle;
    @Bind(R.id.comm_setting)
    ImageView commSetting;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll_return)
    LinearLayout llReturn;
    @Bind(R.id.comm_top)
    LinearLayout commTop;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.viewpager_invest)
    ViewPager viewpagerInvest;

    /**
     * Holds the pages across view rebuilds, and the tab adapter reads it for its count; its order
     * sets the page order, with the media page first and the company page second.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inform;
    }

    @Override
    protected void initView() {
        commTitle.setText("资讯");
        llSetting.setVisibility(View.GONE);
        llReturn.setVisibility(View.GONE);

        //顶部占位栏的高度设为状态栏高度
        ViewGroup.LayoutParams params = commTop.getLayoutParams();
        params.height = getStatusBarHeight();
        initFragments();
        // Uses the child fragment manager, so the pages belong to this fragment and follow its view.
        InformAdapter adapter = new InformAdapter(getChildFragmentManager(), fragmentList);
        // The adapter is set before initMagicIndicator, because the indicator is tied to this
        // pager at the end of that method.
        viewpagerInvest.setAdapter(adapter);
        initMagicIndicator();
    }

    @Override
    protected void initData(Map<String, Object> content) {


    }

    @Override
    protected Map<String, Object> getUrl() {
        Map<String, Object> urlMap = new HashMap<>();
        return urlMap;
    }

    @Override
    protected boolean getisTimeout() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Map<String, Map<String, Object>> getParam() {
        return null;
    }

    private void initFragments() {
        // initView runs again when the view is rebuilt; the pages made the first time stay.
        if (!fragmentList.isEmpty()) {
            return;
        }
        InformPageMediaFragment informPageMediaFragment = new InformPageMediaFragment();
        InformPageCompanyFragment informPageCompanyFragment = new InformPageCompanyFragment();

        fragmentList.add(informPageMediaFragment);
        fragmentList.add(informPageCompanyFragment);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode on, the titles share the width evenly. The pivot of 0.25 only matters
        // if the strip ever scrolls, and it keeps the selected tab at a quarter of the width.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns two once initFragments has run, so inform_attr must hold at least two
                // entries or getTitleView goes out of bounds.
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // The title for each tab is read from the string array by position, so entry 0
                // labels the media page and entry 1 labels the company page.
                simplePagerTitleView.setText(UIUtils.getStrArray(R.array.inform_attr)[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#56A6FF"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is changed here; the indicator follows through the link
                        // made by ViewPagerHelper.bind.
                        viewpagerInvest.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 15dp width set below, not at the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The start edge accelerates and the end edge decelerates, so during a swipe the
                // line first stretches and then shrinks onto the new tab.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#56A6FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Sends the pager's scroll and selection events to the indicator, so swiping and tapping
        // keep the two in step.
        ViewPagerHelper.bind(magicIndicator, viewpagerInvest);

    }

}
