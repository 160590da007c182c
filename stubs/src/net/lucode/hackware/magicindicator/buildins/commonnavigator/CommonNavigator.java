// Stand-in for the MagicIndicator library's CommonNavigator (not served by any registry); written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Child 0 is a horizontal LinearLayout of the adapter's title views (equal weights in adjust mode),
 * child 1 the adapter's indicator view drawn over it. Views are built by setAdapter (and again by setAdjustMode).
 */
public class CommonNavigator extends FrameLayout {

    private final List<View> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private float scrollPivotX; // kept only: the titles here never scroll
    private int selected;

    public CommonNavigator(Context context) { super(context); }

    public CommonNavigator(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setScrollPivotX(float scrollPivotX) { this.scrollPivotX = scrollPivotX; }

    public void setAdjustMode(boolean adjustMode) { this.adjustMode = adjustMode; build(); }

    public void setAdapter(CommonNavigatorAdapter adapter) { this.adapter = adapter; build(); }

    private void build() {
        removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) return;
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        for (int i = 0, n = adapter.getCount(); i < n; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            row.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) addView((View) indicator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        onPageSelected(titles.isEmpty() ? 0 : Math.min(selected, titles.size() - 1));
    }

    /**
     * Only the indicator follows the drag here. The library's navigator also scrolls its title row
     * and tells each title view how far it is entering or leaving.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPositionChanged(titles, position, positionOffset);
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView t = (IPagerTitleView) titles.get(i);
            if (i == position) t.onSelected(i, titles.size());
            else t.onDeselected(i, titles.size());
        }
        if (indicator != null) indicator.onPositionChanged(titles, position, 0f);
    }

    /**
     * The state is ignored here. In the library it also reaches the indicator.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
