/*
 * Holds the server endpoint addresses as string constants, each built by appending a path to
 * BASE_URL, so changing BASE_URL moves all of them at once.
 */
package com.allalor.hfandroid.common;

public class AppNetConfig {

    public static final String HOST = "192.168.7.118";
    public static final String BASE_URL = "https://www.app-host.example";
    /**
     * These are compile-time constant expressions, so classes compiled against them inline the
     * full URL string and must be recompiled when BASE_URL or a path changes.
     */
    public static final String HOMEINVEST = BASE_URL + "/M/IndexApi/index";
    public static final String MINE = BASE_URL + "/M/UserApi/index";
    public static final String SECURITY = BASE_URL + "/M/Index/safe";
    public static final String SHARE = BASE_URL + "/M/UserApi/share";
    public static final String AUTH = BASE_URL + "/M/UserApi/identityAuth";
    public static final String IDCARD = BASE_URL + "/M/User/idcard";
    public static final String BANK = BASE_URL + "/M/User/bank";
    public static final String PAYPWD = BASE_URL + "/M/User/payPass";
    public static final String LOGINPWD = BASE_URL + "/M/User/logPass";
    public static final String ABOUTUS = BASE_URL + "/M/Index/aboutUs";
    public static final String RECHARGE = BASE_URL + "/M/User/charge";
    public static final String WITHDRAW = BASE_URL + "/M/User/withdraw";
    public static final String BANNER = BASE_URL + "/M/IndexApi/getImgs";
    public static final String PDETAIL = BASE_URL + "/M/Invest/projectDetail";
    public static final String INVESTMENT = BASE_URL + "/M/UserApi/investment";
    public static final String TRANSACTION = BASE_URL + "/M/UserApi/transaction";
    public static final String REDPACK = BASE_URL + "/M/UserApi/rewardPack";
    public static final String NOTICE = BASE_URL + "/M/UserApi/notice";
    public static final String INFORMATION = BASE_URL + "/M/IndexApi/information";
    /**
     * Ends with a slash after id, so a caller appends the id directly to form the detail address,
     * for example INFDETAIL + 12.
     */
    public static final String INFDETAIL = BASE_URL + "/M/index/inf_detail/id/";
    public static final String APPVERSION = BASE_URL + "/M/pubapi/androidInfo";
    public static final String DOAPPLOGIN = BASE_URL + "/M/PubApi/login";
    public static final String GETNEWPWD = BASE_URL + "/M/Pub/getNewPass";
    public static final String DONEWREGISTER = BASE_URL + "/M/PubApi/reg";
    public static final String SENDMESSAGE = BASE_URL + "/M/PubApi/sendCode";
    public static final String TEST_PHONE = BASE_URL + "/M/PubApi/is_reg";
    public static final String INVEST = BASE_URL + "/M/PubApi/invest";
    public static final String NEWS = BASE_URL + "/M/PubApi/news";


    public static final String AUTHIMG = BASE_URL + "/M/UserApi/identityAuthImg";
    /**
     * Like the other constants, this path is appended to BASE_URL without adding a separator, so
     * each path must begin with its own slash.
     */
    public static final String REGBOOK = BASE_URL + "/m/pub/regBook";
}
