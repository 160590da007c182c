/*
 * Connects MineDetailActivity's view fields to its inflated layout and sends taps to its click
 * method. bind looks up each view by id under source, casts it to the field's declared type and
 * stores it on target. The return row and both filter rows also get a DebouncingOnClickListener
 * that passes the tapped view to target.click, which switches on the view id. unbind clears every
 * field that bind set, so target must not use them afterwards.
 */
package com.allalor.hfandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

public class MineDetailActivity$$ViewBinder<T extends com.allalor.hfandroid.activity.MineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field and method in that error message, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'click'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // DebouncingOnClickListener ignores taps that come in before the previous one has finished
    // posting, so a quick double tap reaches target.click once. The view passed on is the tapped
    // container, and its id selects the branch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comm_title, "field 'commTitle'");
    target.commTitle = finder.castView(view, R.id.comm_title, "field 'commTitle'");
    view = finder.findRequiredView(source, R.id.comm_setting, "field 'commSetting'");
    target.commSetting = finder.castView(view, R.id.comm_setting, "field 'commSetting'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tvChoose'");
    target.tvChoose = finder.castView(view, R.id.tv_choose, "field 'tvChoose'");
    view = finder.findRequiredView(source, R.id.v_choose, "field 'vChoose'");
    // vChoose is declared as a plain View, so it is stored with no cast; vStatus and shader below
    // follow the same rule.
    target.vChoose = view;
    // Both filter rows share one click method; target.click tells them apart by ll_invest_choose1
    // versus ll_invest_choose2.
    view = finder.findRequiredView(source, R.id.ll_invest_choose1, "field 'llInvestChoose1' and method 'click'");
    target.llInvestChoose1 = finder.castView(view, R.id.ll_invest_choose1, "field 'llInvestChoose1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    target.vStatus = view;
    view = finder.findRequiredView(source, R.id.ll_invest_choose2, "field 'llInvestChoose2' and method 'click'");
    target.llInvestChoose2 = finder.castView(view, R.id.ll_invest_choose2, "field 'llInvestChoose2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.shader, "field 'shader'");
    target.shader = view;
    view = finder.findRequiredView(source, R.id.grid_view_choose, "field 'gridViewChoose'");
    target.gridViewChoose = finder.castView(view, R.id.grid_view_choose, "field 'gridViewChoose'");
    view = finder.findRequiredView(source, R.id.grid_view_status, "field 'gridViewStatus'");
    target.gridViewStatus = finder.castView(view, R.id.grid_view_status, "field 'gridViewStatus'");
  }

  /**
   * Sets back to null the same eighteen fields that bind assigned, so the activity stops holding
   * its views; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.commTop = null;
    target.commReturn = null;
    target.llReturn = null;
    target.commTitle = null;
    target.commSetting = null;
    target.llSetting = null;
    target.llTop = null;
    target.tvChoose = null;
    target.vChoose = null;
    target.llInvestChoose1 = null;
    target.tvStatus = null;
    target.vStatus = null;
    target.llInvestChoose2 = null;
    target.llRecord = null;
    target.pullRefreshList = null;
    target.shader = null;
    target.gridViewChoose = null;
    target.gridViewStatus = null;
  }
}
