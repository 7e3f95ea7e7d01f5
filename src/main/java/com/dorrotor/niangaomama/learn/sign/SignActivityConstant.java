/*
 * Holds the fixed display strings and numeric codes for the sign-in challenge screens: user
 * identity, status, reward, coupon, cash and sign-up types. Each numeric group is its own code
 * space, so a number means different things depending on the field it is compared with. For
 * example, 1 is the owner identity, the no-join status, the coupon reward type and the
 * fixed-amount coupon type. The string values are the text shown to users, not lookup keys.
 */
package com.dorrotor.niangaomama.learn.sign;

public class SignActivityConstant {

    public static final String STRING_NO_CHANCE_AGE_BELOW_SIX = "6月龄以上可参加";
    public static final String STRING_NO_CHANCE= "暂无资格";
    public static final String STRING_JOIN_NOW = "立即参加";
    public static final String STRING_ACTIVITY_21_MISSION_TITLE = "每天完成2个小任务";
    public static final String STRING_ACTIVITY_21_MISSION_DESC = "连续21天，得超值奖学金";
    public static final String STRING_REWARD_INFO_21 = "挑战成功即可任选其一";
    /**
     * This holds the same text as the 21-day variant, so the two constants have equal values.
     */
    public static final String STRING_REWARD_INFO_300 = "挑战成功即可任选其一";
    public static final String STRING_REWARD_CASH_TOAST_INFO = "你已领取返现";
    public static final String STRING_TAKE_REWARD = "领取奖品";
    public static final String STRING_REWARD_TOAST_INFO = "你已经领取";
    public static final String STRING_NO_CHANCE_TAKE_REWARD = "无领奖资格";
    public static final String STRING_NO_CHANCE_TAKE_REWARD_DESC = "参与次数已达上限";
    public static final String STRING_REWARD_TOAST_NO_OPPORTUNITY = "领取资格已用完";
    public static final String STRING_JOINING = "正在参加";
    public static final String STRING_LOOK = "查看详情";
    public static final String STRING_OVER_TIME = "已过期";
    public static final String STRING_CASH_ITEM_TAG_100 = "100天陪伴计划专享";
    public static final String STRING_CASH_ITEM_TAG_300 = "300天陪伴计划专享";

    //------------------未打卡状态特殊文案-------------------------
    //未加入
    public static final String STRING_NOT_JOIN_TITLE = "开启打卡活动";
    public static final String STRING_NOT_JOIN_CONTENT = "领奖学金";
    //未购买
    public static final String STRING_NOT_BUY_TITLE = "开启打卡活动";
    /**
     * Both not-bought strings equal the not-joined pair above, so those two states show the same
     * text.
     */
    public static final String STRING_NOT_BUY_CONTENT = "领奖学金";

    //------------------未打卡状态特殊文案-------------------------

    //用户身份
    public static final int USER_IDENTITY_OWNER = 1;
    public static final int USER_IDENTITY_INVITED = 2;
    public static final int USER_IDENTITY_OTHER = 3;

    //用户打卡状态
    public static final int USER_STATUS_IN_ACTIVITY_NO_CHANCE = 0;
    public static final int USER_STATUS_IN_ACTIVITY_NO_JOIN = 1;
    public static final int USER_STATUS_IN_ACTIVITY_JOINING = 2;
    public static final int USER_STATUS_IN_ACTIVITY_SUCCESS = 3;
    public static final int USER_STATUS_IN_ACTIVITY_FAIL = 4;
    public static final int USER_STATUS_IN_ACTIVITY_OVER_TIME = 5;
    /**
     * After 5 the status codes jump to 10; no constant here covers 6 to 9.
     */
    public static final int USER_STATUS_IN_ACTIVITY_NO_TARGET = 10;


    //奖励类型
    //1：优惠券 2：礼品 3：课程
    public static final int REWARD_TYPE_COUPON = 1;
    public static final int REWARD_TYPE_GOODS = 2;
    public static final int REWARD_TYPE_COURSE = 3;

    //优惠券类型，1：固定面额,2：随机面额,3:自定义面额,4：折扣券红包
    public static final int REWARD_TYPE_COUPON_VALUE_STATIC = 1;
    public static final int REWARD_TYPE_COUPON_VALUE_RANDOM = 2;
    public static final int REWARD_TYPE_COUPON_VALUE_CUSTOM = 3;
    public static final int REWARD_TYPE_COUPON_VALUE_DISCOUNT = 4;

    //是否现金返奖：0:不是；1：是，待领取；2：是，已领取
    public static final int REWARD_NOT_CASH_NO = 0;
    /**
     * This cash-return scale starts at 0, while the cash receive status below starts at 1, so
     * values from one scale cannot be compared with the other.
     */
    public static final int REWARD_NOT_CASH_TO = 1;
    public static final int REWARD_NOT_CASH_GOT = 2;

    //现金状态 1 未领取 2 领取中 3 已领取
    public static final int CASH_RECEIVE_STATUS_NOT = 1;
    public static final int CASH_RECEIVE_STATUS_TO = 2;
    public static final int CASH_RECEIVE_STATUS_RECEIVED = 3;

    //签到卡状态 0 不可用 1 未使用 2 已使用
    public static final int SIGN_CARD_INVALID = 0;
    /**
     * Only 0 marks a card that cannot be used. Codes 1 and 2 are both valid cards, told apart by
     * whether they have been used.
     */
    public static final int SIGN_CARD_UN_USE = 1;
    public static final int SIGN_CARD_USED = 2;

    //报名类型 1:补差价 2:补差价只是一期; 3:正常; 4:只能续期
    public static final int SIGN_UP_TYPE_PRICE = 1;
    public static final int SIGN_UP_TYPE_ADD = 2;
    public static final int SIGN_UP_TYPE_NORMAL = 3;
    public static final int SIGN_UP_TYPE_RENEW = 4;
}
