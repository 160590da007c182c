/*
 * Connects MainActivity's four bottom-tab TextViews from the inflated layout and forwards each
 * tab's clicks to MainActivity.click. bind must run after the content view is set, and unbind only
 * clears the fields.
 */
package com.allalor.hfandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

/**
 * Binds the four bottom tabs; each one is also wired to click.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without any of
    // these four tabs fails at bind time. The description string names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'click'");
    target.tabHome = finder.castView(view, R.id.tab_home, "field 'tabHome'");
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_invest, "field 'tabInvest' and method 'click'");
    target.tabInvest = finder.castView(view, R.id.tab_invest, "field 'tabInvest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_inform, "field 'tabInform' and method 'click'");
    target.tabInform = finder.castView(view, R.id.tab_inform, "field 'tabInform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'click'");
    target.tabMine = finder.castView(view, R.id.tab_mine, "field 'tabMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay set on the views.
   */
  @Override
  public void unbind(T target) {
    target.tabHome = null;
    target.tabInvest = null;
    target.tabInform = null;
    target.tabMine = null;
  }
}
