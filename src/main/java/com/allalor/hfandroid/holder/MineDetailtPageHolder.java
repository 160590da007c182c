/*
 * Shows one account detail row: type as the title, add_time as a date only, and affect_money as
 * raw text. The text color of the amount is chosen by its sign. refreshData reads all three keys
 * from the holder's map.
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

public class MineDetailtPageHolder extends BaseHolder<Map<String, Object>> {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_add_time)
    TextView tvAddTime;
    @Bind(R.id.tv_affect_money)
    TextView tvAffectMoney;

    Map<String, Object> data;

    @Override
    protected void refreshData() {
        data = getData();
        tvTitle.setText(data.get("type").toString());
        tvAddTime.setText(DateUtil.timeStamp2Date(data.get("add_time").toString(), "yyyy-MM-dd"));
        tvAffectMoney.setText(data.get("affect_money").toString());
        // The color depends only on whether the text contains a plus sign. "+100" gets
        // text_detail, while "-50" or "100" gets color_black.
        if (data.get("affect_money").toString().indexOf("+") != -1) {
            tvAffectMoney.setTextColor(UIUtils.getColor(R.color.text_detail));
        } else {
            tvAffectMoney.setTextColor(UIUtils.getColor(R.color.color_black));
        }
    }

    @Override
    public View initView() {
        return UIUtils.getView(R.layout.item_mine_detail_list);
    }
}
