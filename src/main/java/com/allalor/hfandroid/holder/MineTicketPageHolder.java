/*
 * Shows one voucher as a list row: initView inflates the row layout, and refreshData takes the
 * holder's map and writes four of its values into the bound text views.
 */
package com.allalor.hfandroid.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.util.DateUtil;
import com.allalor.hfandroid.util.UIUtils;

import java.util.Map;

public class MineTicketPageHolder extends BaseHolder<Map<String,Object>> {
    /**投标金额*/
    @Bind(R.id.tv_invest_money)
    TextView tvInvestMoney;
    /**代金券的到期时间 + 到期*/
    @Bind(R.id.tv_expired_time)
    TextView tvExpiredTime;
    /**label*/
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**满减投标类型*/
    @Bind(R.id.tv_ticket_typeDec)
    TextView tvTicketTypeDec;
    @Bind(R.id.ll_line)
    LinearLayout llLine;
    @Bind(R.id.rl_ticket)
    RelativeLayout rlTicket;
    @Bind(R.id.ll_information)
    LinearLayout llInformation;
    Map<String, Object> data;

    @Override
    protected void refreshData() {
        // The keys expired_time, typeDec, remark and money must all map to non-null values, since
        // toString is called on each.
        data = getData();
        // DateUtil formats the timestamp string with the pattern below, and the word 到期 is
        // appended after it.
        tvExpiredTime.setText(DateUtil.timeStamp2Date(data.get("expired_time").toString(), "yyyy-MM-dd HH:mm:ss")+"到期");
        tvTicketTypeDec.setText(data.get("typeDec").toString());
        tvTitle.setText(data.get("remark").toString());
        tvInvestMoney.setText(data.get("money").toString());
    }

    @Override
    public View initView() {
        return UIUtils.getView(R.layout.item_mine_ticket_list);
    }
}
