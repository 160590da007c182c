/*
 * Displays one message row: a labelled sender, the message text, and send_time formatted as date
 * and time. initView inflates the row layout, and refreshData fills the three text views from the
 * holder's map.
 */
package com.allalor.hfandroid.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.allalor.hfandroid.R;
import com.allalor.hfandroid.base.BaseHolder;
import com.allalor.hfandroid.util.DateUtil;
import com.allalor.hfandroid.util.UIUtils;

import java.util.Map;

public class MineInforPageHolder extends BaseHolder<Map<String, Object>> {
    @Bind(R.id.tv_sender)
    TextView tvSender;
    @Bind(R.id.tv_send_time)
    TextView tvSendTime;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.ll_mine_infor)
    public LinearLayout llMineInfor;


    Map<String, Object> data;

    @Override
    protected void refreshData() {
        data = getData();
        // The sender value follows a fixed label, and the key must be present or toString throws.
        tvSender.setText("发件人：" + data.get("sender").toString());
        tvMsg.setText(data.get("msg").toString());
        tvSendTime.setText(DateUtil.timeStamp2Date(data.get("send_time").toString(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public View initView() {
        return UIUtils.getView(R.layout.item_mine_infor_list);
    }
}
