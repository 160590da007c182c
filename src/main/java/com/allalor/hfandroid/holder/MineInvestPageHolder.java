/*
 * Shows one row of the user's investments: loan name, interest rate, invested capital, and the
 * invest and deadline times as dates. initView inflates the row layout, and refreshData copies the
 * values from the holder's map.
 */
package com.allalor.hfandroid.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.util.DateUtil;
import com.allalor.hfandroid.util.UIUtils;

import java.util.Map;

public class MineInvestPageHolder extends BaseHolder<Map<String, Object>> {

    @Bind(R.id.tv_borrow_name)
    TextView tvBorrowName;
    /**
     * Public and never set by refreshData, so its content and behaviour come from the layout or
     * from code outside the holder.
     */
    @Bind(R.id.tv_mine_invest)
    public TextView tvMineInvest;
    @Bind(R.id.tv_borrow_interest_rate)
    TextView tvBorrowInterestRate;
    @Bind(R.id.tv_investor_capital)
    TextView tvInvestorCapital;
    @Bind(R.id.tv_invest_time)
    TextView tvInvestTime;
    @Bind(R.id.tv_deadline)
    TextView tvDeadline;
    @Bind(R.id.tv_look)
    public TextView tvLook;
    Map<String, Object> data;

    @Override
    protected void refreshData() {
        data = getData();
        tvBorrowName.setText(data.get("borrow_name").toString());
        // The rate is shown as raw text here, without the percent sign used in the investment
        // listing row.
        tvBorrowInterestRate.setText(data.get("borrow_interest_rate").toString());
        tvInvestorCapital.setText(data.get("investor_capital").toString());
        // Both timestamps use the date-only pattern, so any time of day is dropped.
        tvInvestTime.setText(DateUtil.timeStamp2Date(data.get("invest_time").toString(), "yyyy-MM-dd"));
        tvDeadline.setText(DateUtil.timeStamp2Date(data.get("deadline").toString(), "yyyy-MM-dd"));
    }

    @Override
    public View initView() {
        return UIUtils.getView(R.layout.item_mine_invest_list);
    }
}
