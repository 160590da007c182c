/*
 * Binds the title, time and amount text views of a MineDetailtPageHolder, and clears them. bind
 * finds each required id through the Finder and casts it to a field; unbind nulls all three
 * fields.
 */
package com.allalor.hfandroid.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.allalor.hfandroid.R;

public class MineDetailtPageHolder$$ViewBinder<T extends MineDetailtPageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tv_add_time, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tv_affect_money, "field 'tvAffectMoney'");
    target.tvAffectMoney = finder.castView(view, R.id.tv_affect_money, "field 'tvAffectMoney'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvAddTime = null;
    target.tvAffectMoney = null;
  }
}
