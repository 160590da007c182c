/*
 * Connects the eight bound views of an InvestPageHolder to views in a source and disconnects them
 * again. bind takes two steps per field. findRequiredView locates the view by resource id, then
 * castView converts it to the field's declared type, with the quoted field name used in any
 * failure message. unbind resets the same eight fields to null.
 */
package com.allalor.hfandroid.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.allalor.hfandroid.R;

public class InvestPageHolder$$ViewBinder<T extends InvestPageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The single local is reused for every lookup; only the cast result is kept on the holder.
    View view;
    view = finder.findRequiredView(source, R.id.tv_borrow_name, "field 'tvBorrowName'");
    target.tvBorrowName = finder.castView(view, R.id.tv_borrow_name, "field 'tvBorrowName'");
    view = finder.findRequiredView(source, R.id.tv_borrow_rate, "field 'tvBorrowRate'");
    target.tvBorrowRate = finder.castView(view, R.id.tv_borrow_rate, "field 'tvBorrowRate'");
    view = finder.findRequiredView(source, R.id.tv_borrow_duration, "field 'tvBorrowDuration'");
    target.tvBorrowDuration = finder.castView(view, R.id.tv_borrow_duration, "field 'tvBorrowDuration'");
    view = finder.findRequiredView(source, R.id.tv_borrow_money, "field 'tvBorrowMoney'");
    target.tvBorrowMoney = finder.castView(view, R.id.tv_borrow_money, "field 'tvBorrowMoney'");
    view = finder.findRequiredView(source, R.id.tv_has_borrow, "field 'tvHasBorrow'");
    target.tvHasBorrow = finder.castView(view, R.id.tv_has_borrow, "field 'tvHasBorrow'");
    view = finder.findRequiredView(source, R.id.ll_invest, "field 'llInvest'");
    target.llInvest = finder.castView(view, R.id.ll_invest, "field 'llInvest'");
    view = finder.findRequiredView(source, R.id.ll_invest_arrived, "field 'llInvestArrived'");
    target.llInvestArrived = finder.castView(view, R.id.ll_invest_arrived, "field 'llInvestArrived'");
    view = finder.findRequiredView(source, R.id.ll_invest_lock, "field 'llInvestLock'");
    target.llInvestLock = finder.castView(view, R.id.ll_invest_lock, "field 'llInvestLock'");
  }

  /**
   * Clears the fields in the same order bind set them, so afterwards the holder keeps no reference
   * to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvBorrowName = null;
    target.tvBorrowRate = null;
    target.tvBorrowDuration = null;
    target.tvBorrowMoney = null;
    target.tvHasBorrow = null;
    target.llInvest = null;
    target.llInvestArrived = null;
    target.llInvestLock = null;
  }
}
