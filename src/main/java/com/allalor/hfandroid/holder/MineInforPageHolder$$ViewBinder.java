/*
 * Binds the layout and the sender, message and time text views of a MineInforPageHolder to views
 * in a source. bind looks up each id with findRequiredView and casts it into its field. unbind
 * sets the four fields back to null.
 */
package com.allalor.hfandroid.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.allalor.hfandroid.R;

public class MineInforPageHolder$$ViewBinder<T extends MineInforPageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_mine_infor, "field 'llMineInfor'");
    target.llMineInfor = finder.castView(view, R.id.ll_mine_infor, "field 'llMineInfor'");
    view = finder.findRequiredView(source, R.id.tv_sender, "field 'tvSender'");
    target.tvSender = finder.castView(view, R.id.tv_sender, "field 'tvSender'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
  }

  /**
   * Nulls every field that bind assigned, llMineInfor included.
   */
  @Override public void unbind(T target) {
    target.llMineInfor = null;
    target.tvSender = null;
    target.tvMsg = null;
    target.tvSendTime = null;
  }
}
