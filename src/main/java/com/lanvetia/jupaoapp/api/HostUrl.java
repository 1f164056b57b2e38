/*
 * Lists every server endpoint the app calls as a full address, each built by appending a
 * Controller/action path to HOST_URL. The fields of an interface are static and final, and each
 * one here concatenates string literals, so they are compile-time constants. Java copies such
 * constants into every class that uses them, so a change here takes effect only after those
 * classes are recompiled.
 */
package com.lanvetia.jupaoapp.api;

public interface HostUrl {

    /**
     * Ends with a slash while no path below begins with one, so HOST_URL plus Account/login gives
     * api/Account/login with a single separator; dropping either slash breaks every address.
     */
    String HOST_URL = "https://api.sample-app.example/api/";

    /**
     * 微信授权登录
     */
    String ACCOUNT_AUTHORIZE = HOST_URL + "Account/authorize";
    /**
     * 绑定手机号码
     */
    String ACCOUNT_BINDMOBILE = HOST_URL + "Account/bindMobile";

    /**
     * 绑定新手机号码
     */
    String ACCOUNT_BINDNEWMOBILE = HOST_URL + "Account/bindNewMobile";

    /**
     * 登录
     */
    String ACCOUNT_LOGIN = HOST_URL + "Account/login";

    /**
     * 刷新token
     */
    String ACCOUNT_REFRESHTOKEN = HOST_URL + "Account/refreshToken";

    /**
     * 注册
     */
    String ACCOUNT_REGISTER = HOST_URL + "Account/register";

    String ACCOUNT_REMOVE = HOST_URL + "Account/remove";

    /**
     * 发送验证码给 旧手机号码的时候调用此接口验证输入的验证码是否正确
     */
    String ACCOUNT_VERIFYORIGINALMOBILE = HOST_URL + "Account/verifyOriginalMobile";
    /**
     * Wecheat
     */
    String ACCOUNT_WECHAT = HOST_URL + "Account/wechat";
    /**
     * 地址
     */
    String ADDRESS_ADDADDRESS = HOST_URL + "Address/addAddress";
    /**
     * The address actions are sent exactly as spelled, for example delAddress rather than
     * deleteAddress, together with addAddress, editAddress, getAddressList and setDefault.
     */
    String ADDRESS_DELADDRESS = HOST_URL + "Address/delAddress";
    String ADDRESS_EDITADDRESS = HOST_URL + "Address/editAddress";
    String ADDRESS_GETADDRESSLIST = HOST_URL + "Address/getAddressList";
    String ADDRESS_SETDEFAULT = HOST_URL + "Address/setDefault";
    /**
     * Ads
     */
    String ADS_GETADLIST = HOST_URL + "Ads/getAdList";
    /**
     * Article
     */
    String ARTICLE_GETARTICLEDETAIL = HOST_URL + "Article/getArticleDetail";
    /**
     * Shares the Article controller with ARTICLE_GETARTICLEDETAIL; the list and detail addresses
     * differ only in the action segment.
     */
    String ARTICLE_GETARTICLELIST = HOST_URL + "Article/getArticleList";

    /**
     * App更新----Version
     */
    String APP_VERSION = HOST_URL + "Version/upgrade";

    /**
     * 活动收益相关
     */
    String ACTIVITY_MAKE_MONEY = HOST_URL + "Activity/makeMoney";

    /**
     * 获取今日钻石
     */
    String GET_TODAY_DIAMOND = HOST_URL + "User/getTodayDiamond";
    /**
     * 修改/绑定支付宝
     */
    String MODIFY_ALIPAY = HOST_URL + "User/modifyAlipay";
    /**
     * 修改/绑定推荐人
     */
    String MODIFY_REFERRER = HOST_URL + "User/modifyReferrer";

    /**
     * Auction
     */
    String AUCTION_APPLY = HOST_URL + "Auction/apply";
    /**
     * The Auction constant names do not mirror their paths: AUCTION_BID_RECORD points at
     * Auction/getDidList and AUCTION_DETAIL at Auction/getDetail, so look an endpoint up by its
     * path string rather than by its constant name.
     */
    String AUCTION_BID = HOST_URL + "Auction/bid";
    String AUCTION_BID_RECORD = HOST_URL + "Auction/getDidList";
    String AUCTION_DETAIL = HOST_URL + "Auction/getDetail";
    String AUCTION_LIST = HOST_URL + "Auction/getList";
    /**
     * Benefit
     */
    String BENEFIT_INDEX = HOST_URL + "Benefit/index";
    /**
     * 绑定微信
     */
    String BIND_WECHAT = HOST_URL + "Account/bindWechat";
    /**
     * Diamond
     */
    String DIAMOND_RECEIVE = HOST_URL + "Diamond/receive";
    /**
     * 双倍经验
     */
    String DOUBLE_EXPERIENCE_SIGNIN = HOST_URL + "Exp/signDouble";
    /**
     * Each doubling endpoint sits under the controller of the feature it doubles. Sign-in, study
     * and video use Exp with signDouble, studyDouble and stimulateDouble, while lottery, challenge
     * and activity each call incomeDouble on their own controller.
     */
    String DOUBLE_EXPERIENCE_STUDY = HOST_URL + "Exp/studyDouble";
    String DOUBLE_EXPERIENCE_VIDEO = HOST_URL + "Exp/stimulateDouble";
    String DOUBLE_EXPERIENCE_LOTTERY = HOST_URL + "Lottery/incomeDouble";
    String DOUBLE_EXPERIENCE_CHALLENGE = HOST_URL + "Challenge/incomeDouble";
    String DOUBLE_EXPERIENCE_ACTIVITY = HOST_URL + "Activity/incomeDouble";

    /**
     * The OneKey group has its own code, login, register and paypwd actions, apart from
     * Account/login, Account/register and User/paypwd.
     */
    String ONEKEY_GET_CODE = HOST_URL + "OneKey/getCode";
    String ONEKEY_LOGIN = HOST_URL + "OneKey/login";
    String ONEKEY_REGISTER = HOST_URL + "OneKey/register";
    String ONEKEY_PAYPWD = HOST_URL + "OneKey/paypwd";
    /**
     * Exp
     */
    String EXP_INDEX = HOST_URL + "Exp/index";
    String EXP_SIGN = HOST_URL + "Exp/sign";
    /**
     * EXP_STIMULATE_ADS maps to Exp/stimulate; its path has no ads segment.
     */
    String EXP_STIMULATE_ADS = HOST_URL + "Exp/stimulate";
    String EXP_SHARE = HOST_URL + "Exp/share";
    String EXP_STUDY = HOST_URL + "Exp/study";
    /**
     * Faq
     */
    String FAQ_GETLIST = HOST_URL + "Faq/getList";
    /**
     * Feedback
     */
    String FEEDBACK_ADDFEEDBACK = HOST_URL + "Feedback/addFeedBack";
    /**
     * 获取反馈信息列表
     */
    String GET_FEEDBACK_LIST = HOST_URL + "Feedback/getList";
    /**
     * 获取反馈详情
     */
    String GET_FEEDBACK_DETAIL = HOST_URL + "Feedback/detail";
    /**
     * Exchange
     */
    String EXCHANGE_DETAIL = HOST_URL + "Exchange/detail";

    /**
     * 商城兑换
     */
    String EXCHANGE_ADD_ORDER = HOST_URL+"exchange/addOrder";
    /**
     * These two use a lowercase exchange segment while EXCHANGE_DETAIL uses Exchange; each string
     * is used exactly as written, with no change of case.
     */
    String EXCHANGE_GET_LIST = HOST_URL+"exchange/getList";
    /**
     * Goods
     */
    String GOODS_GETGOODSINFO = HOST_URL + "Goods/getGoodsInfo";
    String GOODS_GETGOODSLIST = HOST_URL + "Goods/getGoodsList";
    String GOODSGETGOODSCATEGORY = HOST_URL + "Goods/getGoodsCategory";
    /**
     * 获取分类层级
     */
    String GET_CATEGORY_INFO = HOST_URL + "Goods/getCategoryInfo";
    /**
     * IDC
     */
    String IDC_INDEX = HOST_URL + "Idc/index";
    /**
     * Lottery
     */
    String LOTTERY_ACCEPT = HOST_URL + "Lottery/accept";
    String LOTTERY_APPLY = HOST_URL + "Lottery/apply";
    String LOTTERY_DETAIL = HOST_URL + "Lottery/detail";
    String LOTTERY_LIST = HOST_URL + "Lottery/getList";
    /**
     * LOTTERY_GET_USER_LIST calls Lottery/getUserList and MY_LOTTERY_LIST calls
     * Lottery/getUserLotteryList, so despite their similar names they are different endpoints.
     */
    String LOTTERY_GET_USER_LIST = HOST_URL + "Lottery/getUserList";
    String MY_LOTTERY_LIST = HOST_URL + "Lottery/getUserLotteryList";
    /**
     * Challenge
     */
    String CHALLENGE_GETLIST = HOST_URL + "Challenge/getList";
    String CHALLENGE_APPLY = HOST_URL + "Challenge/apply";
    /**
     * Mall
     */
    String MALL_INDEX = HOST_URL + "Mall/index";
    String MALL_LINKS = HOST_URL + "Mall/links";
    /**
     * Message
     */
    String MESSAGE_GETMSGLIST = HOST_URL + "Message/getMsgList";

    /**
     * 删除设备
     */
    String REMOVE_DEVICE = HOST_URL + "Device/remove";

    /**
     * Order
     */
    String ORDER_CANCEL = HOST_URL + "Order/cancel";
    /**
     * The Order actions share the prefix HOST_URL plus Order/ and differ only in the last segment,
     * from cancel to remove.
     */
    String ORDER_CONFIRM = HOST_URL + "Order/confirm";
    String ORDER_GETEXPRESS = HOST_URL + "Order/getExpress";
    String ORDER_GETINFO = HOST_URL + "Order/getInfo";
    String ORDER_GETLIST = HOST_URL + "Order/getList";
    String ORDER_PAYMENT = HOST_URL + "Order/payment";
    String ORDER_REMIND = HOST_URL + "Order/remind";
    String ORDER_REMOVE = HOST_URL + "Order/remove";
    /**
     * Page
     */
    String PAGE_ABOUT = HOST_URL + "Page/about";
    String PAGE_SINGLE = HOST_URL + "Page/single";
    /**
     * Photo
     */
    String PHOTO_DETAIL = HOST_URL + "Photo/getDetail";
    String PHOTO_LIST = HOST_URL + "Photo/getList";
    /**
     * Ranking
     */
    String RANKING_GETRANKINGLIST = HOST_URL + "Ranking/getRankingList";
    /**
     * 发送短信
     */
    String SMS_SEND = HOST_URL + "Sms/send";
    /**
     * 解除微信绑定
     */
    String UNBIND_WECHAT = HOST_URL + "Account/unbindWechat";
    /**
     * User
     */
    String USER_EDIT = HOST_URL + "User/edit";
    /**
     * The log endpoints follow one pattern, User/get plus a kind plus Log, for diamond, exp, money
     * and power; ACTIVE_LOG follows it as well with User/getActiveLog.
     */
    String USER_GETDIAMONDLOG = HOST_URL + "User/getDiamondLog";
    String USER_GETEXPLOG = HOST_URL + "User/getExpLog";
    String USER_GETMONEYLOG = HOST_URL + "User/getMoneyLog";
    String USER_GETPOWERLOG = HOST_URL + "User/getPowerLog";
    String USER_GETUSERINFO = HOST_URL + "User/getUserInfo";
    String USER_PAYPWD = HOST_URL + "User/paypwd";
    String USER_PROPERTY = HOST_URL + "User/property";
    String USER_WITHDRAWAL = HOST_URL + "User/withdrawal";
    /**
     * 活跃度记录
     */
    String ACTIVE_LOG = HOST_URL + "User/getActiveLog";
    /**
     * Util
     */
    String UTIL_UPLOADFILES = HOST_URL + "Util/uploadFiles";
    /**
     * Video
     */
    String VIDEO_GETLIST = HOST_URL + "Video/getList";
    /**
     * Sits after the Video constant but calls the Version controller, like APP_VERSION with
     * Version/upgrade, so the group comments do not always name the controller a path uses.
     */
    String VERSION_STATE = HOST_URL + "Version/state";
    /**
     * Team
     */
    String TEAM_REFERRALS = HOST_URL + "Team/referrals";
    String TEAM_POWER = HOST_URL + "Team/power";

    /**
     * 任务列表
     */
    String TASK_GETLIST = HOST_URL + "Task/getList";
    /**
     * Differs from TASK_GETLIST only in the action, getMyTaskList instead of getList.
     */
    String TASK_GETMYTASKLIST = HOST_URL + "Task/getMyTaskList";
    /**
     * 领取任务
     */
    String TASK_RECEIVE = HOST_URL + "Task/receive";
    /**
     * 同步步数
     */
    String TASK_SYNCSTEPS = HOST_URL + "Task/syncSteps";
    /**
     * Cart
     */
    String CART_ADD = HOST_URL + "Cart/add";
    /**
     * Seven Cart constants share the Cart/ prefix; buyNow and addOrder are actions of their own
     * beside add, remove, calculate, getCartList and getCartSum.
     */
    String CART_CALCULATE = HOST_URL + "Cart/calculate";
    String CART_REMOVE = HOST_URL + "Cart/remove";
    String CART_BUYNOW = HOST_URL + "Cart/buyNow";
    String CART_ADDORDER = HOST_URL + "Cart/addOrder";
    String CART_GETCARTLIST = HOST_URL + "Cart/getCartList";
    String CART_GETCARTSUM = HOST_URL + "Cart/getCartSum";
    /**
     * Trade
     */
    String TRADE_ACCEPT = HOST_URL + "Trade/accept";
    /**
     * TODAY_TRADING_VOLUME also uses this controller, with the action getMarketDiamond, so
     * searching for Trade/ finds eleven endpoints.
     */
    String TRADE_CANCEL = HOST_URL + "Trade/cancel";
    String TRADE_FINISH = HOST_URL + "Trade/finish";
    String TRADE_GETTRADELIST = HOST_URL + "Trade/getTradeList";
    /**
     * 交易市场
     */
    String TRADE_MARKET = HOST_URL + "Trade/market";
    String TRADE_PAYMENT = HOST_URL + "Trade/payment";
    /**
     * 发布出售订单到交易市场
     */
    String TRADE_PUBLISH = HOST_URL + "Trade/publish";
    String TRADE_REJECT = HOST_URL + "Trade/reject";
    String TRADE_REMOVE = HOST_URL + "Trade/remove";
    String TRADE_GETUSERTRADELIST = HOST_URL + "Trade/getUserTradeList";
    /**
     * Complain
     */
    String COMPLAIN_CANCEL = HOST_URL + "Complain/cancel";
    String COMPLAIN_GETDETAIL = HOST_URL + "Complain/getDetail";
    String COMPLAIN_GETLIST = HOST_URL + "Complain/getList";
    String COMPLAIN_PUBLISH = HOST_URL + "Complain/publish";
    /**
     * 获取今日交易量。
     */
    String TODAY_TRADING_VOLUME = HOST_URL + "Trade/getMarketDiamond";

}
