/*
 * Binds seven text views of a MineInvestPageHolder to views in a source, and releases them. For
 * each field, bind calls findRequiredView with its resource id, then castView to turn the result
 * into a TextView. A missing id fails through the Finder with the quoted field name.
 */
package com.allalor.hfandroid.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.allalor.hfandroid.R;

public class MineInvestPageHolder$$ViewBinder<T extends MineInvestPageHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup overwrites the same local, and only the cast result is stored on the holder.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_borrow_name, "field 'tvBorrowName'");
    target.tvBorrowName = finder.castView(view, R.id.tv_borrow_name, "field 'tvBorrowName'");
    view = finder.findRequiredView(source, R.id.tv_mine_invest, "field 'tvMineInvest'");
    target.tvMineInvest = finder.castView(view, R.id.tv_mine_invest, "field 'tvMineInvest'");
    view = finder.findRequiredView(source, R.id.tv_borrow_interest_rate, "field 'tvBorrowInterestRate'");
    target.tvBorrowInterestRate = finder.castView(view, R.id.tv_borrow_interest_rate, "field 'tvBorrowInterestRate'");
    view = finder.findRequiredView(source, R.id.tv_investor_capital, "field 'tvInvestorCapital'");
    target.tvInvestorCapital = finder.castView(view, R.id.tv_investor_capital, "field 'tvInvestorCapital'");
    view = finder.findRequiredView(source, R.id.tv_invest_time, "field 'tvInvestTime'");
    target.tvInvestTime = finder.castView(view, R.id.tv_invest_time, "field 'tvInvestTime'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tv_deadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.tv_look, "field 'tvLook'");
    target.tvLook = finder.castView(view, R.id.tv_look, "field 'tvLook'");
  }

  /**
   * Nulls all seven fields, including tvMineInvest and tvLook, which refreshData never writes.
   */
  @Override public void unbind(T target) {
    target.tvBorrowName = null;
    target.tvMineInvest = null;
    target.tvBorrowInterestRate = null;
    target.tvInvestorCapital = null;
    target.tvInvestTime = null;
    target.tvDeadline = null;
    target.tvLook = null;
  }
}
