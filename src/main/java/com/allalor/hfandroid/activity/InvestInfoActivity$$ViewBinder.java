/*
 * Binds InvestInfoActivity's views and click handler for ButterKnife, following the @Bind and
 * @OnClick annotations on that activity. bind() runs one lookup-then-cast step per field, in the
 * same order the fields are declared, and writes each result straight into the target's
 * package-private fields. Three of those views also get a listener that forwards to target.click.
 * unbind() clears the same fields so the activity no longer holds references to the views.
 */
package com.allalor.hfandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

public class InvestInfoActivity$$ViewBinder<T extends InvestInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it. Each step first calls
   * findRequiredView, which fails with the quoted description when the id is absent from the
   * inflated layout. It then calls castView, which converts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    // The description mentions both the field and the method 'click' because this view serves as a
    // bound field and as a click source.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'click'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // DebouncingOnClickListener ignores a second click that arrives before its re-enable post has
    // run on the main thread, so a quick double tap calls click only once. The same debounce state
    // is shared with the other two listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge'");
    target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
    view = finder.findRequiredView(source, R.id.borrow_interest_rate, "field 'borrowInterestRate'");
    target.borrowInterestRate = finder.castView(view, R.id.borrow_interest_rate, "field 'borrowInterestRate'");
    view = finder.findRequiredView(source, R.id.borrow_duration, "field 'borrowDuration'");
    target.borrowDuration = finder.castView(view, R.id.borrow_duration, "field 'borrowDuration'");
    view = finder.findRequiredView(source, R.id.borrow_money, "field 'borrowMoney'");
    target.borrowMoney = finder.castView(view, R.id.borrow_money, "field 'borrowMoney'");
    view = finder.findRequiredView(source, R.id.tv_need, "field 'tvNeed'");
    target.tvNeed = finder.castView(view, R.id.tv_need, "field 'tvNeed'");
    view = finder.findRequiredView(source, R.id.collect_time, "field 'collectTime'");
    target.collectTime = finder.castView(view, R.id.collect_time, "field 'collectTime'");
    view = finder.findRequiredView(source, R.id.tv_invest_remaining, "field 'tvInvestRemaining'");
    target.tvInvestRemaining = finder.castView(view, R.id.tv_invest_remaining, "field 'tvInvestRemaining'");
    // rl_info is the second of the three click sources. All three pass the clicked view itself,
    // and click() tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'click'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toinvest, "field 'tvToinvest'");
    target.tvToinvest = finder.castView(view, R.id.tv_toinvest, "field 'tvToinvest'");
    // ll_toinvest is the last click source. What click() does for it depends on the activity's
    // btnstatus at the moment of the click.
    view = finder.findRequiredView(source, R.id.ll_toinvest, "field 'llToinvest' and method 'click'");
    target.llToinvest = finder.castView(view, R.id.ll_toinvest, "field 'llToinvest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_usemoney, "field 'infoUsemoney'");
    target.infoUsemoney = finder.castView(view, R.id.info_usemoney, "field 'infoUsemoney'");
    view = finder.findRequiredView(source, R.id.ll_invest_info, "field 'llInvestInfo'");
    target.llInvestInfo = finder.castView(view, R.id.ll_invest_info, "field 'llInvestInfo'");
    view = finder.findRequiredView(source, R.id.tv_info_lev, "field 'tvInfoLev'");
    target.tvInfoLev = finder.castView(view, R.id.tv_info_lev, "field 'tvInfoLev'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  /**
   * unbind nulls every field that bind assigned, in the same order. The click listeners stay
   * attached to the views themselves.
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
    target.recharge = null;
    target.borrowInterestRate = null;
    target.borrowDuration = null;
    target.borrowMoney = null;
    target.tvNeed = null;
    target.collectTime = null;
    target.tvInvestRemaining = null;
    target.rlInfo = null;
    target.tvToinvest = null;
    target.llToinvest = null;
    target.infoUsemoney = null;
    target.llInvestInfo = null;
    target.tvInfoLev = null;
    target.tvInfo = null;
  }
}
