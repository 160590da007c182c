/*
 * Shows one information list row: the title and art_time, with the time formatted by DateUtil as
 * date and time. initView inflates the row layout, and refreshData reads both keys from the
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

public class InformationHolder extends BaseHolder<Map<String, Object>> {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_art_time)
    TextView tvArtTime;
    @Bind(R.id.ll_information)
    public LinearLayout llInformation;

    Map<String, Object> data;

    @Override
    protected void refreshData() {
        data = getData();
        tvTitle.setText(data.get("title").toString());
        tvArtTime.setText(DateUtil.timeStamp2Date(data.get("art_time").toString(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public View initView() {
        return UIUtils.getView(R.layout.item_information_list);
    }
}
