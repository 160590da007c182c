/*
 * Connects MineFragment's seventeen view fields to the views of a bound layout, and later detaches
 * them. For each id, bind looks the view up with findRequiredView, casts it to the field's type
 * with castView and stores it. For the eleven ids listed in MineFragment's OnClick, bind also
 * installs a listener that passes the tapped view to target.click. The other six fields get no
 * listener: the phone text, the four amount texts and llMine. unbind clears the same seventeen
 * fields, so it belongs after a bind.
 */
package com.allalor.hfandroid.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

/**
 * Binds every field of MineFragment and attaches each click to the click method; a required id missing from
 * the layout throws during bind.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field, and the method where there is one, in the error thrown
   * when something goes wrong. findRequiredView throws for a missing id and castView throws for a
   * view of the wrong type. One bad id therefore stops binding before any later field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order is find, cast, then listen. The listener goes on the looked-up view, which is the
    // same object just stored in the field.
    view = finder.findRequiredView(source, R.id.mine_recharge, "field 'mineRecharge' and method 'click'");
    target.mineRecharge = finder.castView(view, R.id.mine_recharge, "field 'mineRecharge'");
    // DebouncingOnClickListener drops repeat taps that arrive before the previous tap has been
    // handled, so a double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_cash, "field 'mineCash' and method 'click'");
    target.mineCash = finder.castView(view, R.id.mine_cash, "field 'mineCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_phone is bound without a listener because its id is not in click's list.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.mine_refresh, "field 'mineRefresh' and method 'click'");
    target.mineRefresh = finder.castView(view, R.id.mine_refresh, "field 'mineRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_all, "field 'tvMoneyAll'");
    target.tvMoneyAll = finder.castView(view, R.id.tv_money_all, "field 'tvMoneyAll'");
    view = finder.findRequiredView(source, R.id.tv_account_money, "field 'tvAccountMoney'");
    target.tvAccountMoney = finder.castView(view, R.id.tv_account_money, "field 'tvAccountMoney'");
    view = finder.findRequiredView(source, R.id.tv_income_all, "field 'tvIncomeAll'");
    target.tvIncomeAll = finder.castView(view, R.id.tv_income_all, "field 'tvIncomeAll'");
    view = finder.findRequiredView(source, R.id.tv_money_wait, "field 'tvMoneyWait'");
    target.tvMoneyWait = finder.castView(view, R.id.tv_money_wait, "field 'tvMoneyWait'");
    view = finder.findRequiredView(source, R.id.rl_mine_setting, "field 'rlMineSetting' and method 'click'");
    target.rlMineSetting = finder.castView(view, R.id.rl_mine_setting, "field 'rlMineSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'click'");
    target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_invest, "field 'llMineInvest' and method 'click'");
    target.llMineInvest = finder.castView(view, R.id.ll_mine_invest, "field 'llMineInvest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_detail, "field 'llMineDetail' and method 'click'");
    target.llMineDetail = finder.castView(view, R.id.ll_mine_detail, "field 'llMineDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_infor, "field 'llMineInfor' and method 'click'");
    target.llMineInfor = finder.castView(view, R.id.ll_mine_infor, "field 'llMineInfor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_friend, "field 'llMineFriend' and method 'click'");
    target.llMineFriend = finder.castView(view, R.id.ll_mine_friend, "field 'llMineFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_ticket, "field 'llMineTicket' and method 'click'");
    target.llMineTicket = finder.castView(view, R.id.ll_mine_ticket, "field 'llMineTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_setting, "field 'llMineSetting' and method 'click'");
    target.llMineSetting = finder.castView(view, R.id.ll_mine_setting, "field 'llMineSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // llMine is the last field bound and, like the text fields, takes no listener.
    view = finder.findRequiredView(source, R.id.ll_mine, "field 'llMine'");
    target.llMine = finder.castView(view, R.id.ll_mine, "field 'llMine'");
  }

  /**
   * ButterKnife.unbind in MineFragment.onDestroyView reaches this method. Nulling every field lets
   * the destroyed views be released while the fragment object itself lives on.
   */
  @Override public void unbind(T target) {
    target.mineRecharge = null;
    target.mineCash = null;
    target.tvPhone = null;
    target.mineRefresh = null;
    target.tvMoneyAll = null;
    target.tvAccountMoney = null;
    target.tvIncomeAll = null;
    target.tvMoneyWait = null;
    target.rlMineSetting = null;
    target.ivEye = null;
    target.llMineInvest = null;
    target.llMineDetail = null;
    target.llMineInfor = null;
    target.llMineFriend = null;
    target.llMineTicket = null;
    target.llMineSetting = null;
    target.llMine = null;
  }
}
