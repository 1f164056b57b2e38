/*
 * Holds shared constants as interface fields, which Java makes public, static and final. They are
 * string key names, two purchase-type codes and a set of integer message codes. Only the string
 * values and numbers matter to code that uses them, so renaming a constant changes nothing but
 * changing its value does.
 */
package com.lanvetia.jupaoapp.api;

public interface ConfigCode {
    String TOKEN = "token";
    String REFRESH_TOKEN = "refresh_token";
    String IS_VIP = "is_vip";
    String USER_ID = "user_id";
    String LOGINPHONE = "loginphone";

    String CITY = "city";
    String CITYID = "cityid";

    String VERSIONCODE = "versioncode";

    String LEVEL = "level";
    String SUB_POWER = "sub_power";
    String POWER = "power";
    String SHARE_URL = "share_url";
    String EXP = "exp";
    String DIAMOND = "diamond";

    String IS_LOOK = "is_look";
    String IS_PAYPWD = "is_paypwd";
    String IS_AGENT = "is_agent";
    String IS_PARTNER = "is_partner";
    String HEADIMG = "headimg";
    String USERNAME = "username";
    String UNDERLING_NUMBER = "underling_number";

    String TODAY_DIAMOND_PRICE = "today_diamond_price";
    String ALIPAY = "alipay";
    String REALNAME = "realname";
    String WALLET = "wallet";
    /**
     * 实名认证
     */
    String IS_AUTH = "is_auth";
    String BIND_WX = "bind_wx";

    /**
     * Key values mix casing, as IS_EDU_TIME, VideoStartTime and isPrivacyOpen show; each value
     * must be kept exactly, since a string in another case is a different key.
     */
    String IS_EDU_TIME = "IS_EDU_TIME";
    String VIDEOSTARTTIME = "VideoStartTime";

    /**
     * The TRADE_ and GRADE_ groups share the suffixes money, days and repeat but keep their own
     * prefixes, so their key strings never collide.
     */
    String TRADE_LEVEL = "trade_level";
    String TRADE_MONEY = "trade_money";
    String TRADE_DAYS = "trade_days";
    String TRADE_REPEAT = "trade_repeat";
    String TRADE_RATE = "trade_rate";

    String GRADE = "grade";
    String GRADE_MONEY = "grade_money";
    String GRADE_DAYS = "grade_days";
    String GRADE_REPEAT = "grade_repeat";

    int TYPE_FREE_PURCHASE_EXPERIENCE = 1;//免费专区
    int TYPE_FREE_PURCHASE_DIAMOND = 2;//免费专区   是1级商品还是2级商品

    // 客服电话
    String CUSTOMER = "400-000-0000";

    // 计算视频播放时间标识
    int  CALCULATING_VIDEO_PLAY_TIME = 1002;
    /**
     * The integer message codes here and below are all distinct: 1001 to 1011, 1013, 10012 to
     * 10016, 100017 and 100018, with 1012 unused, so a new code must avoid every one of them.
     */
    int CART_COUNT = 1003;

    /**
     * 今日最大步数
     */
    String TODAY_MAX_STEPS = "today_max_steps";

    String ISPRIVACYOPEN = "isPrivacyOpen";

    /**
     * 最后一条通知id
     */
    String LAST_NOTICE_ID = "last_notice_id";

    /**
     * mall页面刷新
     */
    int MALL_SHOP_FRAGMENT_REFRESH = 1001;

    /**
     * 商城的首页刷新
     */
    int TAB_MALL_HOME = 1004;

    /**
     * 用于设置 token
     */
    int REFRESHTOKEN = 1005;

    /**
     * 团队的刷新
     */
    int TEAM_REFRESH = 1006;

    /**
     * 我的现金收益
     */
    int INCOMECASHITEMFRAGMENT_REFRESH = 1007;

    /**
     * 我的钻石收益
     */
    int INCOMEDIAMONDSFRAGMENT_REFRESH = 1008;

    /**
     * 我的算力收益
     */
    int INCOMEPOWERFRAGMENT_REFRESH = 1009;

    /**
     * 微信登录标识
     */
    int WX_LOGIN = 1010;

    /**
     * 交易中的刷新
     */
    int TRANSACTION_FRAGMENT_REFRESH = 1011;

    /**
     * 首页 tab 消息标识
     */
    int TAB_HOME_JY = 10012;

    /**
     * 我的  消息标识
     */
    int TAB_HOME_WE = 10013;

    /**
     * 钻石的刷新
     */
    int REFRESH_DIAMOND = 10014;

    /**
     * 首页升级套餐   的点击
     */
    int EVENT_PAGE_UPGRADE_PACKAGE = 10015;

    /**
     * 首页限时挑战   的点击
     */
    int EVENT_PAGE_STEP_CHALLENGE = 10016;
    /**
     * 团队的sub_id  orderby的排序
     */
    int TEAM_REFRESH_ORDERBY = 100017;
    /**
     * home tab娱乐 的点击
     */
    int TAB_ENTERTAINMENT = 100018;

    /**
     * 微信支付 标识
     */
    int WX_PAY = 1013;

    String AUTH_UMENG = "auth_umeng";

    // open api 的 appid
    String OPEN_API_APPID = "YOUR_OPEN_API_APPID";

    String INVITER_CODE  = "inviter_code";
    String INVITER_MOBILE  = "inviter_mobile";
    String INVITER_NAME  = "inviter_name";

    String USER_ALIAS ="user_alias";

    /**
     * Differs from TRADE_LEVEL only by its string, trade_level_num against trade_level, so the two
     * keys stay separate.
     */
    String TRADE_LEVEL_NUM="trade_level_num";
    String USE_DIAMOND="use_diamond";

}
