/*
 * Connects an InformationActivity to its views: bind looks up each required view by resource id
 * and casts it into the matching field, including the pull-to-refresh list and the empty-records
 * view. Only the return row gets a debounced listener that forwards to target.click. unbind clears
 * every bound field so the activity holds no view references afterwards.
 */
package com.allalor.hfandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
    // castView checks that the view is of the field's type, a PullToRefreshListView. If the layout
    // has another view type under this id, binding fails here.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    // The return row is the only view in this screen that gets a click handler.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'click'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // The debounced listener drops a repeat tap that comes right after a handled one, which keeps
    // finish from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  /**
   * Clears each field that bind set, which covers every view this binder looked up.
   */
  @Override
  public void unbind(T target) {
    target.llRecord = null;
    target.pullRefreshList = null;
    target.commTop = null;
    target.commReturn = null;
    target.llReturn = null;
    target.commTitle = null;
    target.commSetting = null;
    target.llSetting = null;
    target.llTop = null;
  }
}
