/*
 * Looks up each view that InformFragment needs by its id in the source and assigns it to the
 * matching field, and unbind sets those fields back to null. findRequiredView fails when an id is
 * missing from the inflated layout, and castView fails when the view is not of the field's
 * declared class. The quoted field name goes into the error message, so a broken layout shows up
 * during bind rather than at first use. The fields are only usable between bind and unbind, and
 * bind needs the layout to be inflated first.
 */
package com.allalor.hfandroid.fragment.inform;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allalor.hfandroid.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InformFragment$$ViewBinder<T extends InformFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is fetched and then cast to the type of its field, one view at a time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    view = finder.findRequiredView(source, R.id.comm_title, "field 'commTitle'");
    target.commTitle = finder.castView(view, R.id.comm_title, "field 'commTitle'");
    view = finder.findRequiredView(source, R.id.comm_setting, "field 'commSetting'");
    target.commSetting = finder.castView(view, R.id.comm_setting, "field 'commSetting'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager_invest, "field 'viewpagerInvest'");
    target.viewpagerInvest = finder.castView(view, R.id.viewpager_invest, "field 'viewpagerInvest'");
  }

  /**
   * Dropping the references lets the old views be released while the fragment object lives on; any
   * code that touches these fields after this point will get null.
   */
  @Override public void unbind(T target) {
    target.commTop = null;
    target.commReturn = null;
    target.commTitle = null;
    target.commSetting = null;
    target.llSetting = null;
    target.llTop = null;
    target.llReturn = null;
    target.magicIndicator = null;
    target.viewpagerInvest = null;
  }
}
