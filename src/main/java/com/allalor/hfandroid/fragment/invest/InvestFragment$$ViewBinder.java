/*
 * Copies the views of an inflated InvestFragment layout into the fragment's fields and clears them
 * again. bind looks up each view by id through the Finder, casts it to the field's declared type
 * and stores it on the target. The three filter tabs also get a click listener that forwards to
 * the fragment's click method. unbind nulls every field that bind assigned, so bind must run again
 * before the fields are used.
 */
package com.allalor.hfandroid.fragment.invest;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

public class InvestFragment$$ViewBinder<T extends InvestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    view = finder.findRequiredView(source, R.id.comm_title, "field 'commTitle'");
    target.commTitle = finder.castView(view, R.id.comm_title, "field 'commTitle'");
    view = finder.findRequiredView(source, R.id.comm_setting, "field 'commSetting'");
    target.commSetting = finder.castView(view, R.id.comm_setting, "field 'commSetting'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    // shader, vChoose, vStatus and vTime are declared as plain View, so the found view is stored
    // without a castView step.
    view = finder.findRequiredView(source, R.id.shader, "field 'shader'");
    target.shader = view;
    view = finder.findRequiredView(source, R.id.grid_view_choose, "field 'gridViewChoose'");
    target.gridViewChoose = finder.castView(view, R.id.grid_view_choose, "field 'gridViewChoose'");
    view = finder.findRequiredView(source, R.id.grid_view_time, "field 'gridViewTime'");
    target.gridViewTime = finder.castView(view, R.id.grid_view_time, "field 'gridViewTime'");
    // The description names both the field and the click method, so a failed lookup reports both
    // bindings that depend on this id.
    view = finder.findRequiredView(source, R.id.ll_invest_choose1, "field 'llInvestChoose1' and method 'click'");
    target.llInvestChoose1 = finder.castView(view, R.id.ll_invest_choose1, "field 'llInvestChoose1'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into one doClick. All three
    // tabs share the fragment's click method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invest_choose2, "field 'llInvestChoose2' and method 'click'");
    target.llInvestChoose2 = finder.castView(view, R.id.ll_invest_choose2, "field 'llInvestChoose2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invest_choose3, "field 'llInvestChoose3' and method 'click'");
    target.llInvestChoose3 = finder.castView(view, R.id.ll_invest_choose3, "field 'llInvestChoose3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_view_status, "field 'gridViewStatus'");
    target.gridViewStatus = finder.castView(view, R.id.grid_view_status, "field 'gridViewStatus'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tvChoose'");
    target.tvChoose = finder.castView(view, R.id.tv_choose, "field 'tvChoose'");
    view = finder.findRequiredView(source, R.id.v_choose, "field 'vChoose'");
    target.vChoose = view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    target.vStatus = view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.v_time, "field 'vTime'");
    target.vTime = view;
  }

  @Override
  public void unbind(T target) {
    target.commTop = null;
    target.commReturn = null;
    target.llReturn = null;
    target.commTitle = null;
    target.commSetting = null;
    target.llSetting = null;
    target.llTop = null;
    target.llRecord = null;
    target.pullRefreshList = null;
    target.shader = null;
    target.gridViewChoose = null;
    target.gridViewTime = null;
    target.llInvestChoose1 = null;
    target.llInvestChoose2 = null;
    target.llInvestChoose3 = null;
    target.gridViewStatus = null;
    target.tvChoose = null;
    target.vChoose = null;
    target.tvStatus = null;
    target.vStatus = null;
    target.tvTime = null;
    target.vTime = null;
  }
}
