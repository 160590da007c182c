/*
 * Connects MineSettingActivity's view fields to the views in its layout and sends taps on some of
 * them to its click method. bind looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target. For the return area, the logout button and the four
 * account rows, it also adds a debounced listener that calls target.click. unbind sets back to
 * null every field that bind assigned, so the activity stops referring to those views.
 */
package com.allalor.hfandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

public class MineSettingActivity$$ViewBinder<T extends com.allalor.hfandroid.activity.MineSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for ids. The local view is reused for every lookup,
   * so each listener has to be attached right after its own findRequiredView, before the next
   * lookup replaces the view. A missing id makes findRequiredView throw, with the quoted
   * description naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'click'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click-bound view shares this one handler, and click tells them apart by
        // view.getId().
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
    view = finder.findRequiredView(source, R.id.bt_loginout, "field 'btLoginout' and method 'click'");
    target.btLoginout = finder.castView(view, R.id.bt_loginout, "field 'btLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The rl_setting rows are the views the user taps. The matching ll_setting views further down
    // get no listener; they only receive the status background.
    view = finder.findRequiredView(source, R.id.rl_setting_nameauth, "field 'rlSettingNameauth' and method 'click'");
    target.rlSettingNameauth = finder.castView(view, R.id.rl_setting_nameauth, "field 'rlSettingNameauth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_cardauth, "field 'rlSettingCardauth' and method 'click'");
    target.rlSettingCardauth = finder.castView(view, R.id.rl_setting_cardauth, "field 'rlSettingCardauth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_loginpwd, "field 'rlSettingLoginpwd' and method 'click'");
    target.rlSettingLoginpwd = finder.castView(view, R.id.rl_setting_loginpwd, "field 'rlSettingLoginpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_paypwd, "field 'rlSettingPaypwd' and method 'click'");
    target.rlSettingPaypwd = finder.castView(view, R.id.rl_setting_paypwd, "field 'rlSettingPaypwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_nameauth, "field 'llSettingNameauth'");
    target.llSettingNameauth = finder.castView(view, R.id.ll_setting_nameauth, "field 'llSettingNameauth'");
    view = finder.findRequiredView(source, R.id.ll_setting_cardauth, "field 'llSettingCardauth'");
    target.llSettingCardauth = finder.castView(view, R.id.ll_setting_cardauth, "field 'llSettingCardauth'");
    view = finder.findRequiredView(source, R.id.ll_setting_loginpwd, "field 'llSettingLoginpwd'");
    target.llSettingLoginpwd = finder.castView(view, R.id.ll_setting_loginpwd, "field 'llSettingLoginpwd'");
    view = finder.findRequiredView(source, R.id.ll_setting_paypwd, "field 'llSettingPaypwd'");
    target.llSettingPaypwd = finder.castView(view, R.id.ll_setting_paypwd, "field 'llSettingPaypwd'");
  }

  /**
   * Must clear the same 17 fields that bind assigns. A field added to bind but not cleared here
   * would keep its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.commTop = null;
    target.commReturn = null;
    target.llReturn = null;
    target.commTitle = null;
    target.commSetting = null;
    target.llSetting = null;
    target.llTop = null;
    target.llTitle = null;
    target.btLoginout = null;
    target.rlSettingNameauth = null;
    target.rlSettingCardauth = null;
    target.rlSettingLoginpwd = null;
    target.rlSettingPaypwd = null;
    target.llSettingNameauth = null;
    target.llSettingCardauth = null;
    target.llSettingLoginpwd = null;
    target.llSettingPaypwd = null;
  }
}
