/*
 * Copies views out of an inflated item layout into a MineTicketPageHolder's fields and clears them
 * again. bind looks up each of seven ids in the source, casts the view to the field's declared
 * type and stores it. unbind sets the same seven fields to null, so it belongs after bind once the
 * holder's views are released.
 */
package com.allalor.hfandroid.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allalor.hfandroid.R;

public class MineTicketPageHolder$$ViewBinder<T extends com.allalor.hfandroid.holder.MineTicketPageHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's Finder fails when the id is absent from the source,
   * and the quoted field name is the text used in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ticket_typeDec, "field 'tvTicketTypeDec'");
    target.tvTicketTypeDec = finder.castView(view, R.id.tv_ticket_typeDec, "field 'tvTicketTypeDec'");
    view = finder.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.llLine = finder.castView(view, R.id.ll_line, "field 'llLine'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_expired_time, "field 'tvExpiredTime'");
    target.tvExpiredTime = finder.castView(view, R.id.tv_expired_time, "field 'tvExpiredTime'");
    view = finder.findRequiredView(source, R.id.tv_invest_money, "field 'tvInvestMoney'");
    target.tvInvestMoney = finder.castView(view, R.id.tv_invest_money, "field 'tvInvestMoney'");
    view = finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
    target.rlTicket = finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
    view = finder.findRequiredView(source, R.id.ll_information, "field 'llInformation'");
    target.llInformation = finder.castView(view, R.id.ll_information, "field 'llInformation'");
  }

  @Override public void unbind(T target) {
    target.tvTicketTypeDec = null;
    target.llLine = null;
    target.tvTitle = null;
    target.tvExpiredTime = null;
    target.tvInvestMoney = null;
    target.rlTicket = null;
    target.llInformation = null;
  }
}
