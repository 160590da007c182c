/*
 * Shows the user's phone number and four account amounts, and sends taps on its entries to other
 * screens. ButterKnife fills the view fields in onCreateView, after the parent has created the
 * root view, and clears them in onDestroyView, so the fields are only valid between those two
 * calls. initData parses the response held under the key "mine", the same key used by getUrl and
 * getParam, and writes the five values into the text views. The eye flag records whether the
 * amounts are shown or masked; click flips it, and click reloads through loadingPage.init() to
 * bring real values back.
 */
package com.allalor.hfandroid.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allalor.hfandroid.R;
import com.allalor.hfandroid.activity.MineDetailActivity;
import com.allalor.hfandroid.activity.MineFriendActivity;
import com.allalor.hfandroid.activity.MineInforActivity;
import com.allalor.hfandroid.activity.MineInvestActivity;
import com.allalor.hfandroid.activity.MineSettingActivity;
import com.allalor.hfandroid.activity.MineTicketActivity;
import com.allalor.hfandroid.base.BaseActivity;
import com.allalor.hfandroid.base.BaseFragments;
import com.allalor.hfandroid.common.ActivityManager;
import com.allalor.hfandroid.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Account screen: loads the "mine" request defined by getUrl and getParam, fills the balance
 * fields, and routes every clickable child through click.
 */
public class MineFragment extends BaseFragments {
    @Bind(R.id.mine_recharge)
    Button mineRecharge;
    @Bind(R.id.mine_cash)
    Button mineCash;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.mine_refresh)
    ImageView mineRefresh;
    @Bind(R.id.tv_money_all)
    TextView tvMoneyAll;
    @Bind(R.id.tv_account_money)
    TextView tvAccountMoney;
    @Bind(R.id.tv_income_all)
    TextView tvIncomeAll;
    @Bind(R.id.tv_money_wait)
    TextView tvMoneyWait;
    @Bind(R.id.rl_mine_setting)
    RelativeLayout rlMineSetting;
    @Bind(R.id.iv_eye)
    ImageView ivEye;
    @Bind(R.id.ll_mine_invest)
    LinearLayout llMineInvest;
    @Bind(R.id.ll_mine_detail)
    LinearLayout llMineDetail;
    @Bind(R.id.ll_mine_infor)
    LinearLayout llMineInfor;
    @Bind(R.id.ll_mine_friend)
    LinearLayout llMineFriend;
    @Bind(R.id.ll_mine_ticket)
    LinearLayout llMineTicket;
    @Bind(R.id.ll_mine_setting)
    LinearLayout llMineSetting;
    @Bind(R.id.ll_mine)
    LinearLayout llMine;
    /**
     * True while the amounts show real values, false after iv_eye has masked them. It starts true
     * because the first load writes real values.
     */
    boolean eye = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Map<String, Object> content) {
        // content.get("mine") must be present, because calling toString on a missing entry throws
        // before anything is parsed.
        UIUtils.e("tag", content.get("mine").toString());
        JSONObject jsonObject = JSON.parseObject(content.get("mine").toString());
        // The status string is parsed as JSON and cast to int, so it must parse to an Integer. Any
        // other result makes the cast throw, and any integer other than 1 takes the else branch.
        if ((int) JSON.parse(jsonObject.getString("status")) == 1) {
            UIUtils.e("mine",content.toString());
            // The map field is itself a JSON string and is parsed a second time into a map. Each
            // of the five keys read below must exist, since toString on a missing value throws.
            Map<String, Object> accountMap = (Map) JSON.parse(jsonObject.getString("map"));
            tvPhone.setText(accountMap.get("phone").toString());
            tvMoneyAll.setText(accountMap.get("money_all").toString());
            tvAccountMoney.setText(accountMap.get("account_money").toString());
            tvIncomeAll.setText(accountMap.get("income_all").toString());
            tvMoneyWait.setText(accountMap.get("money_wait").toString());
        } else {
            // On failure the server's message is shown, and the text views keep whatever they
            // already held.
            UIUtils.toast(jsonObject.getString("message"), false);
        }
    }

    @Override
    protected Map<String, Object> getUrl() {
        Map<String, Object> map = new HashMap<>();
        // This "mine" key must match the key in getParam and the key that initData reads.
        map.put("mine", "https://www.p2p-platform.example/M/UserApi/index");
        return map;
    }

    @Override
    protected boolean getisTimeout() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Map<String, Map<String, Object>> getParam() {
        Map<String, Map<String, Object>> param = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        // Both values come from the host activity, which must be a BaseActivity; the cast throws
        // for any other host.
        map.put("userid", ((BaseActivity) getActivity()).getStringUserId());
        map.put("usertoken", ((BaseActivity) getActivity()).getToken());
        map.put("device", "android");
        param.put("mine", map);
        return param;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, after super has returned the root view, so the generated binder
        // can find each id inside that view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null.
        ButterKnife.unbind(this);
    }

    /**
     * Opens the page of the tapped entry, or masks or reloads the amounts.
     */
    @OnClick({R.id.rl_mine_setting, R.id.iv_eye, R.id.mine_refresh, R.id.mine_recharge, R.id.mine_cash, R.id.ll_mine_infor, R.id.ll_mine_invest, R.id.ll_mine_detail, R.id.ll_mine_friend, R.id.ll_mine_ticket, R.id.ll_mine_setting})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_setting:
                ((BaseActivity) getActivity()).goToActivity(MineSettingActivity.class, null);
                break;
            case R.id.iv_eye:
                // Masking overwrites the text, and the real amounts are not kept anywhere else.
                // Unmasking therefore reloads through loadingPage.init() instead of restoring
                // them. tvPhone is never masked.
                if (eye) {
                    tvMoneyAll.setText("*****");
                    tvAccountMoney.setText("*****");
                    tvIncomeAll.setText("*****");
                    tvMoneyWait.setText("*****");
                    eye = false;
                } else {
                    loadingPage.init();
                    eye = true;
                }
                break;
            case R.id.mine_refresh:
                UIUtils.toast("刷新成功！", false);
                // A reload leaves the amounts unmasked, so eye is reset to true whatever its
                // previous value was.
                loadingPage.init();
                eye = true;
                break;
            // Recharge and withdraw open web addresses through toNext, while the list entries open
            // activities with no extras.
            case R.id.mine_recharge:
                ((BaseActivity) getActivity()).toNext("https://www.p2p-platform.example/M/User/charge");
                break;
            case R.id.mine_cash:
                ((BaseActivity) getActivity()).toNext("https://www.p2p-platform.example/M/User/withdraw");
                break;
            case R.id.ll_mine_infor:
                ((BaseActivity) getActivity()).goToActivity(MineInforActivity.class, null);
                break;
            case R.id.ll_mine_invest:
                ((BaseActivity) getActivity()).goToActivity(MineInvestActivity.class, null);
                break;
            case R.id.ll_mine_detail:
                ((BaseActivity) getActivity()).goToActivity(MineDetailActivity.class, null);
                break;
            case R.id.ll_mine_friend:
                ((BaseActivity) getActivity()).goToActivity(MineFriendActivity.class, null);

                break;
            case R.id.ll_mine_ticket:
                ((BaseActivity) getActivity()).goToActivity(MineTicketActivity.class, null);

                break;
            // ll_mine_setting and rl_mine_setting both open MineSettingActivity.
            case R.id.ll_mine_setting:
                ((BaseActivity) getActivity()).goToActivity(MineSettingActivity.class, null);
                break;
        }
    }

    /**
     * Hands off to the shared ActivityManager instance's removeAll; no state of this fragment
     * changes.
     */
    public void removeAll() {
        ActivityManager.getInstance().removeAll();
    }
}
