/*
 * Fills one inform list row from a map: title, content text, a formatted time, and a background
 * chosen by inform_type. initView inflates the row layout, and refreshData copies the values from
 * getData() into the bound views.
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

public class InformPageHolder extends BaseHolder<Map<String, Object>> {

    @Bind(R.id.tv_infrom_title)
    TextView tvInfromTitle;
    @Bind(R.id.tv_art_content)
    TextView tvArtContent;
    @Bind(R.id.tv_art_time)
    TextView tvArtTime;
    @Bind(R.id.ll_inform)
    public LinearLayout llInform;
    @Bind(R.id.ll_inform_pic)
    LinearLayout llInformPic;
    Map<String, Object> data;

    /**
     * Must be non-null before refreshData runs, because equals is called on it there. "2" selects
     * the media background; any other value selects the photo one.
     */
    public String inform_type;

    @Override
    protected void refreshData() {
        data = getData();
        // Each key read here must be present, since a missing key gives null and toString then
        // throws.
        tvInfromTitle.setText(data.get("title").toString());
        tvArtContent.setText(data.get("art_info").toString());
        tvArtTime.setText(DateUtil.timeStamp2Date(data.get("art_time").toString(), "yyyy-MM-dd HH:mm:ss"));
        if (inform_type.equals("2")) {
            llInformPic.setBackgroundResource(R.drawable.media);
        } else {
            llInformPic.setBackgroundResource(R.drawable.photo);
        }
    }

    @Override
    public View initView() {
        return UIUtils.getView(R.layout.item_inform_list);
    }
}
