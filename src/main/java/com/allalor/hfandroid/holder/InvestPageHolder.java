/*
 * Renders one investment listing row from a loan map: name, rate with a percent sign, duration in
 * months, and two yuan amounts. It also shows or hides two marker layouts. initView inflates the
 * row, and refreshData fills the text and sets visibility from borrow_type and password.
 */
package com.allalor.hfandroid.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.util.UIUtils;

import java.util.Map;

public class InvestPageHolder extends BaseHolder<Map<String, Object>> {

    @Bind(R.id.tv_borrow_name)
    TextView tvBorrowName;
    @Bind(R.id.tv_borrow_rate)
    TextView tvBorrowRate;
    @Bind(R.id.tv_borrow_duration)
    TextView tvBorrowDuration;
    @Bind(R.id.tv_borrow_money)
    TextView tvBorrowMoney;
    @Bind(R.id.tv_has_borrow)
    TextView tvHasBorrow;
    @Bind(R.id.ll_invest)
    public LinearLayout llInvest;
    @Bind(R.id.ll_invest_arrived)
    LinearLayout llInvestArrived;
    @Bind(R.id.ll_invest_lock)
    LinearLayout llInvestLock;
    Map<String, Object> data;

    @Override
    @Nullable
    protected void refreshData() {
        data = getData();
        tvBorrowName.setText(data.get("borrow_name").toString());
        // Concatenation turns a missing value into the text null rather than throwing, unlike the
        // toString call above.
        tvBorrowRate.setText(data.get("borrow_interest_rate") + "%");
        tvBorrowDuration.setText(data.get("borrow_duration") + "个月");
        tvBorrowMoney.setText(data.get("borrow_money") + "元");
        tvHasBorrow.setText(data.get("need") + "元");
        llInvestArrived.setVisibility(View.GONE);
        // borrow_type must hold an integer as text or parseInt throws. 5 shows llInvestArrived;
        // any other value, for example 3, leaves it gone.
        if (Integer.parseInt(data.get("borrow_type").toString()) == 5) {
            llInvestArrived.setVisibility(View.VISIBLE);
        } else {
            llInvestArrived.setVisibility(View.GONE);
        }
        // Concatenating with an empty string gives "null" both when the key is absent and when its
        // value is null, so either case hides the lock marker.
        if (("" + data.get("password")).equals("null")) {
            llInvestLock.setVisibility(View.GONE);
        } else {
            llInvestLock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View initView() {
        return UIUtils.getView(R.layout.item_invest_list);
    }
}
