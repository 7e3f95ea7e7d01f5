/*
 * Collects app-wide values: display names, login type strings, the network success code and error
 * messages, intent action and extra keys, trade types, birth statuses and the request and result
 * codes used when one screen starts another for a result. Several of these codes share a number
 * with another code.
 */
package com.dorrotor.base_lib.constant;

public class NgmmConstant {

    public static final String APP_NAME = "示例应用";
    public static final String NICOBOX_APP_NAME = "示例伴学应用";
    public static final String PHONE_LOGIN_TYPE = "PHONE";
    public static final String WX_LOGIN_TYPE = "WECHAT";

    /**
     * The single success code defined here; NET_FAIL_MESSAGE and NET_WORK_ERROR that follow carry
     * identical text.
     */
    public static final int NET_SUCCESS_CODE = 10000;
    public static final String NET_FAIL_MESSAGE = "网络开小差,请稍后重试";
    public static final String NET_WORK_ERROR = "网络开小差,请稍后重试";
    public static final String REQUEST_NET_WORK_ERROR = "数据异常，请稍后再试";

    public static final String LOG_TAG_COLLEGE = "jiaozi_college";


    public static final String AGREEMENT_USER = "https://m.app-host.example/app/agreement";
    public static final String AGREEMENT_USER_TITLE = "用户协议";

    public static final String WEEK_BOOK_DEFAULT_ICON_URL
            = "https://staticimg.app-host.example/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";

    public static final String INTENT_ACTON_ACTIVITY_BUY_UPDATE = "intent_acton_activity_buy_update";

    /**
     * 主页轮播图Index
     */
    public static final int MAIN_HOME_SLIDER_INDEX = 1;

    public static final String Extra_PAYMENT = "extra_paymentBean";

    public static final String Extra_trade_id = "extra_trade_id";


    //交易版类型
    public static final int TRADE_TYPE_VIRTUAL = 0;         // 0-线上虚拟课程，1-学院的实物课程，2-知识课程
    public static final int TRADE_TYPE_REAL = 1;            // 0-线上虚拟课程，1-学院的实物课程，2-知识课程
    public static final int TRADE_TYPE_KNOWLEDGE = 2;       // 0-线上虚拟课程，1-学院的实物课程，2-知识课程
    public static final int TRADE_TYPE_EARLY_LEARNING = 3;  // 早教订单
    public static final int TRADE_TYPE_MATH_BOX = 4;        // 数学盒子
    public static final int TRADE_TYPE_AGENCY_FEES = 6;        // 代理费
    public static final int TRADE_TYPE_KNOWLEDGE_GAME = 7;    // 知识化游戏单个课程购买

    public static final int TRADE_TYPE_11 = 11;           // vip专栏

    public static final int TRADE_TYPE_series = 14;           // 连续包月

    public static final int PERSON_RECOMMEND_SWITCH_OFF = 0;      // 0-开关关闭，1-开关打开；
    public static final int PERSON_RECOMMEND_SWITCH_ON = 1;       // 0-开关关闭，1-开关打开；


    //生育状态变更跳转到生育状态页
    public static final int REQ_CODE_BIRTH_STATUS_EDIT = 10086;
    /**
     * Paired with REQ_CODE_BIRTH_STATUS_EDIT: 10086 starts the edit and 10088 reports a successful
     * change.
     */
    public static final int RES_CODE_BIRTH_STATUS_OK = 10088;

    //是否首次评测成功跳转详情
    public static final int REQ_CODE_NEW_CELL_DETAIL = 10028;
    /**
     * Result paired with REQ_CODE_NEW_CELL_DETAIL (10028 to 10030).
     */
    public static final int RES_CODE_NEW_CELL_DETAIL = 10030;
    public static final int SELF_FRAGMENT_EVALUATION_EVER_EVA = 1;     // 1-曾经做过儿童成长评测 2-不到3岁
    public static final int SELF_FRAGMENT_EVALUATION_AGE_BELOW_3 = 2;     // 1-曾经做过儿童成长评测 2-不到3岁

    /**
     * A fraction of the video length, not a percent: a 100-second video reaches it at 80 seconds.
     */
    public static final float VIDEO_PLAY_COMPLETE_PERCENT = 0.8f;
    public static final int Fulishe_guide_micro_pageid_fls = 9495;
    public static final int Fulishe_guide_micro_pageid_sc = 9829;

    /**
     * 孕育状态：
     * 0 → 准备怀孕  1 → 已经怀孕  2 → 宝贝已出生
     */
    public static final int BIRTH_STATUS_UNKNOW = -1; // 未填写
    /**
     * The unknown status -1 lies below the 0–2 range of real states, so it never equals any of
     * them.
     */
    public static final int BIRTH_STATUS_TO = 0;     // 准备怀孕
    public static final int BIRTH_STATUS_PREGNANT = 1;    // 已经怀孕
    public static final int BIRTH_STATUS_BORN = 2;        // 宝贝已出生


    public static final int CODE_not_install_wx_app = 1001010086;  //未安装微信


    public static final int REQ_CODE_OPEN_CASHIER = 400;

    public static final int RESULT_CODE_PAY_RESULT_ONBACK = 401;

    public static final int RESULT_CODE_PAY_RESULT_PAY_NEXT = 402;

    /**
     * Shares 401 with RESULT_CODE_PAY_RESULT_ONBACK; one is a request code and the other a result
     * code.
     */
    public static final int REQUEST_CODE_OPEN_PAY_RESULT = 401;

    /**
     * Value 3 is also used by REQ_CODE_RECEIVE_GIFT.
     */
    public static final int PAY_CASHIER_RESULT_CODE_PAY_SUCCESS_FROM_MATHGAME = 3;

    //开始跳转数学游戏界面
    public static final int REQUEST_CODE_SKIP_MATHGAME = 406;

    //正在跳转收费列表
    public static final int RESULT_CODE_PAY_Look_trade_detail = 404;

    //再次购买
    public static final int RESULT_CODE_PAY_again = 408;

    /**
     * Cashier callback result; the checkout request codes that follow are 411–413, and each of
     * their callbacks is its request code plus 10.
     */
    public static final int RESULT_CODE_OPEN_CASHIER_CALLBACK = 409;


    //普通订单支付
    public static final int REQ_CODE_OPEN_CHECKOUT = 411;
    //普通订单回调
    public static final int REQ_CODE_OPEN_CHECKOUT_CALLBACK = 421;
    //年框订单支付
    public static final int REQ_CODE_CHECKOUT_OPEN_CASHIER = 412;
    //年框订单回调
    public static final int REQ_CODE_CHECKOUT_OPEN_CASHIER_CALLBACK = 422;
    //会员商品支付
    public static final int REQ_CODE_BUYMEMBER_OPEN_CASHIER = 413;
    //会员商品支付回调
    public static final int REQ_CODE_BUYMEMBER_OPEN_CASHIER_CALLBACK = 423;
    //会员商品操作跳转订单列表
    public static final int REQ_CODE_OPEN_TRADE_LIST = 426;
    //会员续费回调
    public static final int REQ_CODE_RENEW_MEMBER_OPEN_CASHIER_CALLBACK = 428;
    //会员自动续费操作返回刷新阅读后的密钥
    public static final int REQ_CODE_REFRESH_READ_AFTER_KEY = 431;
    /**
     * Result paired with REQ_CODE_REFRESH_READ_AFTER_KEY, one above the request code (431 to 432).
     */
    public static final int RESELT_CODE_REFRESH_READ_AFTER_KEY = 432;

    //兑换之后将数据回传给知识化游戏
    public static final int REQ_CODE_RECEIVE_GIFT = 3;

    //兑换之后将数据回传给Learn
    public static final int REQ_CODE_RECEIVE_GIFT_Learn = 1001;


    //获取微页访问路径信息
    public static final String EXTRA_NOTIFICATION_PAGE = "extra_notification_extra_map";

    //获取微页访问路径信息 标题
    public static final String EXTRA_NOTIFICATION_Title = "extra_notification_extra_title";

    //获取微页访问路径信息 功能码
    public static final String EXTRA_NOTIFICATION_Mini_url = "extra_notification_extra_mini_url";

    //微页面跳转拼接的URL
    public static final String EXTRA_WX_entry_url = "extra_wx_entry_url";

    //广告跳转URL extra
    public static final String EXTRA_AD_URL = "extra_ad_url";


    //成长测评页面跳转评论页面
    public static final int REQ_POST_TAG = 2000;
    /**
     * Not Android's Activity.RESULT_OK, which is -1; this value is 400, the same number as
     * REQ_CODE_OPEN_CASHIER.
     */
    public static final int RESULT_OK = 400;


    //社区跳转相册
    public static final int REQ_Gallery = 2001;
    /**
     * Community request codes fill 2001–2006 together with the codes below; 2000 belongs to
     * REQ_POST_TAG.
     */
    public static final int REQ_GalleryVideo = 2003;
    public static final int REQ_EDIT_post = 2006;


    //相册跳转系统录像机
    public static final int REQ_System_Video = 2002;

    //视频录制预览页面跳转发表帖子
    public static final int REQ_Video_preview = 2004;

    //发表帖子从草稿重新编辑
    public static final int REQ_Publish_post = 2005;

    /**
     * 游客登录跳转手机登录/绑定页面
     */
    public static final int Reqeust_code_guest_phonelogin = 2000;
    /**
     * Reqeust_code_guest_phonelogin above shares 2000 with REQ_POST_TAG; the bind request uses
     * 3001.
     */
    public static final int Reqeust_code_guest_phonebind = 3001;

    /**
     * 手机登录/绑定页面回调
     */
    public static final int Result_code_phonelogin_sucess = 1;
    /**
     * Phone-login results run 1–4, with 1 for success.
     */
    public static final int Result_code_phonelogin_fail = 2;
    public static final int Result_code_phonelogin_cancel = 3;
    public static final int Result_code_phonelogin_skip = 4;

    /**
     * Phone-bind results reuse 1–3 in the same order as the login results and have no skip code.
     */
    public static final int Result_code_phonebind_sucess = 1;
    public static final int Result_code_phonebind_fail = 2;
    public static final int Result_code_phonebind_cancel = 3;
}
