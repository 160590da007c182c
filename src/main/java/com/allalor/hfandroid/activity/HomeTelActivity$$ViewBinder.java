/*
 * Connects a HomeTelActivity to its views: bind looks up each required view by resource id and
 * casts it into the matching field of the target, and gives the return row and the phone row a
 * debounced listener each that forwards to target.click. unbind clears the same fields so the
 * activity keeps no view references afterwards.
 */
package com.allalor.hfandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

public class HomeTelActivity$$ViewBinder<T extends HomeTelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method that needs the view, and ButterKnife uses
    // it in the error it raises when the view is absent.
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    // ll_return serves two purposes: it fills the llReturn field and it also takes a click
    // handler, so the same view is reused for both steps.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'click'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // DebouncingOnClickListener ignores taps that come in right after one already handled, so a
    // quick double tap calls click only once.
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
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    // rl_phone is looked up only so its click handler can be attached; no field holds it.
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The rl_phone view has no field, so there is nothing to clear for it here.
    target.commTop = null;
    target.commReturn = null;
    target.llReturn = null;
    target.commTitle = null;
    target.commSetting = null;
    target.llSetting = null;
    target.llTop = null;
    target.llTitle = null;
  }
}
