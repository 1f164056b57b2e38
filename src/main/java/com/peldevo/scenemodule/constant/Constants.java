/*
 * Fixed names for the module: storage key strings, activity request and result codes, server
 * endpoint addresses and history source codes. Every endpoint except ZX_AMOUNT_URL is BASE_URL
 * plus a path. Entries ending in "b=%s" are format templates whose placeholder must be filled
 * before use. The two non-final strings at the end are the only values here that can change at
 * runtime.
 */
package com.peldevo.scenemodule.constant;

public class Constants {

    /**
     * Keys under which user, login, channel and device values are saved. Renaming one leaves
     * values already saved under the old key unreadable by it.
     */
    public static final String SP_LOGINSTATE = "login_state";
    public static final String SP_UID = "user_uid_renwu";
    public static final String SP_NICKNAME = "user_nickname_renwu";
    public static final String SP_USERICON = "user_icon";
    public static final String SP_TOKEN = "user_token";
    public static final String SP_CHANNELID = "sp_chaid_renwu";
    public static final String SP_CHANNEL_UID = "sp_chauserid_renwu";
    public static final String SP_CHANNEL_OAID = "sp_chaoaid";
    public static final String SP_DEVICEID = "device_id";
    public static final String SP_PHONE = "user_phone";
    public static final String SP_WCHAT_STATE = "wchat_state";
    public static final String SP_GUEST = "sp_guest";
    public static final String SP_INVITER = "sp_inviter";
    public static final String SP_INVITER_CODE = "sp_inviter_code";
    public static final String SP_YSFW = "sp_ysfw";

    /**
     * Each code is 1000 plus a small offset: 1004, 1011, 1012 and 1013. They must stay distinct so
     * result handlers can tell them apart.
     */
    public static final int FILL_CODE_RESULT = 1*1000+4;
    public static final int RESULT_BIND_MOBILE = 1*1000+11;
    public static final int REQUEST_TASK = 1*1000+12;
    public static final int RESULT_TASK = 1*1000+13;

    public static final int LOGIN_ERROR= 3;
    public static final int HTTP_ALLOW= 1;

    /**
     * Changing this prefix moves every endpoint built from it at once. ZX_AMOUNT_URL does not
     * follow it.
     */
    private static final String BASE_URL = "http://api.example/index.php/";

    public static final String TASKCENTER_URL_NEW_HOME = BASE_URL+"taskinfo/task_index";

    //基础接口
    public static final String GUEST_LOGIN_URL = BASE_URL+"login/synclogin";//游客登陆接口

    //红包、一起赚提现、签到相关接口
    public static final String MINE_GOLD_URL = BASE_URL+"Mycenter/mycenter";
    public static final String SIGNUrl = BASE_URL+ "taskcenter/sign";
    public static final String INVITE_ENERGY_URL = BASE_URL+"jsp/getbottle";
    public static final String INVITE_DRAWNUM_URL = BASE_URL+"jsp/getnumber";
    public static final String FRAG_DOUBLE_URL = BASE_URL+"jsp/endouble";
    /**
     * This is a full address with its own host and port, so it does not follow BASE_URL.
     */
    public static final String ZX_AMOUNT_URL = "http://203.0.113.10:8081/api/peripheral/getPeripheralZx";//提现接口
    public static final String MY_GOLD_URL = BASE_URL+"Creditinfo/getCredits";
    public static final String EXCHANGE_HIS_URL = BASE_URL+"channeldh/logs";
    public static final String EXCHANGE_Coin_URL = BASE_URL+"channeldh/convert";

    //游戏相关接口
    //幸运大转盘
    public static final String GAME_luckyDraw_URL = BASE_URL+"Zhuanpan/index?b=%s";
    public static final String MUL_REWARD_URL = BASE_URL+"Zhuanpan/doubleReward";
    public static final String TT_EXTAR_REWARD = BASE_URL+"Zhuanpan/additReward";
    //答题接口
    public static final String GAME_BWDT_URL = BASE_URL+"Wenda/checkpoint2?b=%s";
    public static final String NEWQA_DOUBLE_URL = BASE_URL+"wenda/quesbei";
    public static final String ANSWER_FINISH_URL = BASE_URL+"Wenda/getReward";//游戏结束／完全失败接口
    public static final String GETANSWER_CARD_URL =  BASE_URL+"Wenda/getBeiCard";//倍数卡
    public static final String GETANSWER_WENCARD_URL =  BASE_URL+"Wenda/getWendaCard";//问题卡
    public static final String ANSWER_REVIVE_URL = BASE_URL+"Wenda/fuhuo";//复活卡
    public static final String ANSWER_EXTRA_REWARD_URL = BASE_URL+"wenda/bonus";//额外奖励
    //瓜瓜卡
    public static final String GAME_GGA_URL = BASE_URL+"guaka?b=%s";
    public static final String GAME_GGA_URL_erji = BASE_URL+"guaka?backshow=1&b=%s";
    public static final String GUAGUAKA_DOUBLE_URL = BASE_URL+"guaka/endouble";
    //成语接龙
    public static final String IDIOM_GAME_URL = BASE_URL+"bu/idiom";
    public static final String SUBMIT_ANSWER_IDIOM_URL = BASE_URL+"bu/submit_idiom";
    public static final String INVITE_IDIOM_EXTRA_URL = BASE_URL+"bu/get_reward";
    public static final String IDIOM_EXTRA_REWARD_URL = BASE_URL+"bu/reward_list";
    //答题（tab）
    public static final String GAME_BWDT_URL_TAB = BASE_URL+"Wenda/checkpoint2?backshow=2&b=%s";
    //红包游戏
    public static final String HOME_RED_REWARD_DOUBLE_URL = BASE_URL+"Index/fanbei";//首页膨胀奖励
    public static final String HOME_TOP_RED_INVITE_URL = BASE_URL+"Index/hongbao_chai";//首页红包拆分页面
    public static final String SIGN__REWARD_DOUBLE_URL = BASE_URL+"bu/reward_double";//签到界面当日奖励翻倍
    //魔法商店
    public static final String MAGICSTORE_URL = BASE_URL+"debris/index_xy.html?b=%s";

    //游戏充值
    public static final String productsListUrl = BASE_URL+"channeldhzkw/products";
    public static final String get_ProductcodeUrl = BASE_URL+"channeldhzkw/convert";
    public static final String ZKW_EXCHANGE_HIS_URL = BASE_URL+"channeldhzkw/logs";
    /**
     * Source codes telling the two exchange-history lists apart: 0 for the EXCHANGE_HIS_URL kind
     * and 1 for ZKW_EXCHANGE_HIS_URL.
     */
    public static final int his_sourseJp = 0;
    public static final int his_sourseZkw = 1;

    //上报接口
    public static final String dailyReportUrl = BASE_URL+"adreport/daily_active";
    public static final String videoReportUrl = BASE_URL+"adreport";
    public static final String taskReceveCoinUrl = BASE_URL+"taskcenter/award";//领取金币数
    public static final String taskReceveCoinDoubleUrl = BASE_URL+"taskcenter/award_double";//翻倍
    public static final String SIGNDoubleUrl = BASE_URL+ "taskcenter/sign_double";//签到翻倍
    public static final String SIGNAwardUrl = BASE_URL+ "taskcenter/sign_award";//领取相关奖励
    public static final String ADStrategy_URL_NEW = BASE_URL+"Strategy/info";//广告策略接口

    //奖励领取(激活/次留)
    public static final String TaskCenVideoStatics = BASE_URL+"zp/ad_reward";//激活和次留放在一个接口
    public static final String TaskLaxinPkgStatics = BASE_URL+"seniority/lx_success_report";//上报拉新包
    public static final String TaskAlivePkgStatics = BASE_URL+"seniority/lh_success_report";//上报拉活包
    public static final String TaskCPDStatics = BASE_URL+"zpzkw/pgy_award";

    //seniority接口
    public static final String superCheckUrl = BASE_URL+"seniority/index";
    public static final String superCheckNewUrl = BASE_URL+"seniority/sen";
    public static final String superAddCoinUrl = BASE_URL+"seniority/encourage";
    public static final String pullAliveAddCoinUrl = BASE_URL+"seniority/encourage_lh";
    public static final String uploadPackageUrl = BASE_URL+"seniority/lh_report";

    public static final String tmsdkReportUrl = BASE_URL+"zp/shu_award_type";

    /**
     * These are non-final and start empty, so any code that reads them before they are assigned
     * gets an empty string.
     */
    public static String getGoldUrl = "";
    public static String synRewardUrl = "";
}
