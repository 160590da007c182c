/*
 * Home screen showing a banner carousel and two loan offers, a newcomer loan and a recommended
 * loan. getUrl maps the keys "banner" and "homeInvest" to request addresses, and initData reads
 * the results back under the same keys. The banner images feed showBanner, and the loan fields
 * fill the text views and are kept in newBorrow and recomBorrow. The click handler and the banner
 * listener read that stored state, so both act only after initData has filled it. Pulling down the
 * scroll view calls loadingPage.init(), and initData ends the pull with onRefreshComplete.
 */
package com.allalor.hfandroid.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.allalor.hfandroid.R;
import com.allalor.hfandroid.activity.HomeTelActivity;
import com.allalor.hfandroid.activity.InformationActivity;
import com.allalor.hfandroid.activity.InvestInfoActivity;
import com.allalor.hfandroid.activity.MainActivity;
import com.allalor.hfandroid.activity.MineFriendActivity;
import com.allalor.hfandroid.activity.WebPageJumpActivity;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.base.BaseFragments;
import com.allalor.hfandroid.ui.banner.BannerLayout;
import com.allalor.hfandroid.ui.banner.adapter.WebBannerAdapter;
import com.allalor.hfandroid.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragments {
    /**
     * Link targets of the banners, kept in the same order as the images passed to showBanner, so a
     * banner position indexes straight into this list.
     */
    List<String> urlArray = new ArrayList<>();
    @Bind(R.id.comm_return)
    ImageView commReturn;
    @Bind(R.id.ll_return)
    LinearLayout llReturn;
    @Bind(R.id.comm_title)
    TextView commTitle;
    @Bind(R.id.comm_setting)
    ImageView commSetting;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.comm_top)
    LinearLayout commTop;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.recycler_banner)
    BannerLayout recyclerBanner;
    @Bind(R.id.iv_security)
    ImageView ivSecurity;
    @Bind(R.id.tv_security)
    TextView tvSecurity;
    @Bind(R.id.home_security)
    LinearLayout homeSecurity;
    @Bind(R.id.iv_we)
    ImageView ivWe;
    @Bind(R.id.tv_we)
    TextView tvWe;
    @Bind(R.id.home_we)
    LinearLayout homeWe;
    @Bind(R.id.iv_friends)
    ImageView ivFriends;
    @Bind(R.id.tv_friends)
    TextView tvFriends;
    @Bind(R.id.home_friends)
    LinearLayout homeFriends;
    @Bind(R.id.ll_hcenter)
    LinearLayout llHcenter;
    @Bind(R.id.iv_newb)
    ImageView ivNewb;
    @Bind(R.id.tv_newb)
    TextView tvNewb;
    @Bind(R.id.ll_nborrowtitle)
    LinearLayout llNborrowtitle;
    @Bind(R.id.tv_newbname)
    TextView tvNewbname;
    @Bind(R.id.home_nb_credits)
    TextView homeNbCredits;
    @Bind(R.id.home_nb_times)
    TextView homeNbTimes;
    @Bind(R.id.home_nb_residue)
    TextView homeNbResidue;
    @Bind(R.id.nbrecharge_btn)
    Button nbrechargeBtn;
    @Bind(R.id.ll_nborrow)
    LinearLayout llNborrow;
    @Bind(R.id.tv_recob_more)
    TextView tvRecobMore;
    @Bind(R.id.tv_recobname)
    TextView tvRecobname;
    @Bind(R.id.home_rb_credits)
    TextView homeRbCredits;
    @Bind(R.id.home_rb_times)
    TextView homeRbTimes;
    @Bind(R.id.home_rb_residue)
    TextView homeRbResidue;
    @Bind(R.id.rbrecharge_btn)
    Button rbrechargeBtn;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    /**
     * Raw field maps of the two loans, null until "homeInvest" has been parsed. Until then the two
     * invest buttons do nothing.
     */
    Map<String, Object> newBorrow, recomBorrow;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The eight ids listed here must match the views that receive click listeners in the binder.
     */
    @OnClick({R.id.comm_return, R.id.comm_setting,
            R.id.home_security, R.id.home_we, R.id.home_friends,
            R.id.nbrecharge_btn, R.id.tv_recob_more, R.id.rbrecharge_btn})
    public void click(View view) {
        // Routes by view id. For example, tapping home_we builds a map whose "url" entry is the
        // about page and opens WebPageJumpActivity with it, while comm_return opens its screen
        // with null extras.
        switch (view.getId()) {
            case R.id.comm_return://联系我们
                ((BaseActivity) getActivity()).goToActivity(HomeTelActivity.class, null);
                break;
            case R.id.comm_setting://个人信息
                ((BaseActivity) getActivity()).goToActivity(InformationActivity.class, null);
                break;
            case R.id.home_security://投资安全
                Map<String, Object> securityMap = new LinkedHashMap<>();
                securityMap.put("url", "http://www.lender.example/M/Index/safe?device=android");
                ((BaseActivity) getActivity()).goToActivity(WebPageJumpActivity.class, securityMap);
                break;
            case R.id.home_we://关于我们
                Map<String, Object> weMap = new LinkedHashMap<>();
                weMap.put("url", "http://www.lender.example/M/Index/aboutUs?device=android");
                ((BaseActivity) getActivity()).goToActivity(WebPageJumpActivity.class, weMap);
                break;
            case R.id.home_friends://推荐好友
                ((BaseActivity) getActivity()).goToActivity(MineFriendActivity.class, null);
                break;
            case R.id.nbrecharge_btn://新手标
                // Guards against taps before data has loaded, or when the loan object came back
                // empty.
                if (newBorrow != null && !newBorrow.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), InvestInfoActivity.class);
                    Bundle bundle = new Bundle();
                    //将每个表格的值传进
                    for (Map.Entry<String, Object> m : newBorrow.entrySet()) {
                        // Every value is sent as a string. A numeric rate such as 8.5 arrives in
                        // InvestInfoActivity as "8.5", so that screen must parse numbers back.
                        bundle.putString(m.getKey(), m.getValue().toString());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_recob_more:
                ((MainActivity) getActivity()).getSelect(R.layout.fragment_invest);
                break;
            case R.id.rbrecharge_btn://推荐标
                if (recomBorrow != null && !recomBorrow.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), InvestInfoActivity.class);
                    Bundle bundle = new Bundle();
                    //将每个表格的值传进
                    for (Map.Entry<String, Object> m : recomBorrow.entrySet()) {
                        bundle.putString(m.getKey(), m.getValue().toString());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        //修改头部标题栏
        commTop.getLayoutParams().height = getStatusBarHeight();
        // Allows only pulling down from the top, which is the gesture the refresh listener in
        // initListener handles.
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshScrollview.onRefreshComplete();
    }

    @Override
    protected void initData(Map<String, Object> content) {
        UIUtils.e("TAG", content.toString());
        if (content.get("banner") != null) {
            // Two levels of parsing. The "banner" value is a JSON object, and its "list" member is
            // parsed again into a list of maps, each of which carries "img" and "url".
            List<Map<String, Object>> jsonArray = (List<Map<String, Object>>) JSON.parse(JSON.parseObject(content.get("banner").toString()).getString("list"));
            List<String> picArray = new ArrayList<>();
            // Clearing before the loop stops a refresh from appending a second copy of the links,
            // which would shift them out of step with the new images.
            urlArray.clear();
            for (Map<String, Object> pic : jsonArray) {
                // "img" holds a path relative to the site root, so the host is prepended to make a
                // full image address.
                picArray.add("http://www.lender.example/" + pic.get("img"));
                // The device suffix is always added. A link "/M/News/1" becomes
                // "/M/News/1?device=android", and an empty link becomes "?device=android", which
                // the banner click listener treats as no target.
                urlArray.add(pic.get("url").toString() + "?device=android");
            }
            showBanner(picArray);
            // Handled keys are taken out of content, so a later pass over the same map does not
            // rebuild the banner.
            content.remove("banner");
        }
        if (content.get("homeInvest") != null) {
            JSONObject jsonObject = JSON.parseObject(content.get("homeInvest").toString());
            // The newcomer loan comes from the "new" member and the recommended loan from "map".
            // Both are parsed into maps that the click handler later copies field by field.
            newBorrow = (Map<String, Object>) JSON.parse(jsonObject.getString("new"));
            recomBorrow = (Map<String, Object>) JSON.parse(jsonObject.getString("map"));
            tvNewbname.setText(newBorrow.get("borrow_name").toString());
            // Rate, amount already borrowed and duration are shown exactly as the server sends
            // them, with no formatting.
            homeNbCredits.setText(newBorrow.get("borrow_interest_rate").toString());
            homeNbResidue.setText(newBorrow.get("has_borrow").toString());
            homeNbTimes.setText(newBorrow.get("borrow_duration").toString());
            tvRecobname.setText(recomBorrow.get("borrow_name").toString());
            homeRbCredits.setText(recomBorrow.get("borrow_interest_rate").toString());
            homeRbResidue.setText(recomBorrow.get("has_borrow").toString());
            homeRbTimes.setText(recomBorrow.get("borrow_duration").toString());
            content.remove("homeInvest");
        }
        // Runs whether or not either key was present, so a pull always ends once data arrives.
        pullRefreshScrollview.onRefreshComplete();
    }

    @Override
    protected Map<String, Object> getUrl() {
        // Each key here becomes the key of its result in the content map passed to initData.
        Map<String, Object> map = new HashMap<>();
        map.put("banner", "http://www.lender.example/M/IndexApi/getImgs");
        map.put("homeInvest", "http://www.lender.example/M/IndexApi/index");
        return map;
    }


    @Override
    protected boolean getisTimeout() {
        return false;
    }

    @Override
    protected void initListener() {
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Nothing here ends the pull. It stays open until initData calls
                // onRefreshComplete.
                loadingPage.init();
            }
        });
    }

    @Override
    protected Map<String, Map<String, Object>> getParam() {
        // Empty, so none of the requests named in getUrl gets parameters.
        return new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the root view that the superclass returned, which fills every @Bind
        // field.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the view fields, so code that runs after this
        // must not touch them.
        ButterKnife.unbind(this);
    }


    private void showBanner(List<String> picArray) {
        // A new adapter is built on each load, so a refresh replaces the images as a whole.
        WebBannerAdapter mAdapter = new WebBannerAdapter(getContext(), picArray);
        recyclerBanner.setAutoPlaying(true);
        mAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is that of the tapped image, which matches an entry in urlArray
                // only because initData fills both lists in one loop.
                String url = urlArray.get(position);
                // banners without a link only carry the device suffix
                if (!url.equals("?device=android")) {
                    Map<String, Object> map = new LinkedHashMap<>();
                    map.put("url", url);
                    ((BaseActivity) getActivity()).goToActivity(WebPageJumpActivity.class, map);
                }
            }
        });
        // The click listener is set before the adapter is attached, so taps work from the first
        // frame shown.
        recyclerBanner.setAdapter(mAdapter);
    }
}
