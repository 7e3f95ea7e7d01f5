package com.dorrotor.base_lib.net.live.im;

import androidx.annotation.Keep;

/**
 * IM 或者 自定义消息 二级子类型
 */
@Keep
public class LiveMessageSubType {

    /**
     * 趋势更新 自定义消息
     */
    public static final String TREND_UPDATE_MSG = "trendUpdateMsg";

    /**
     * 直播开始 --- IM
     */
    public static final String BEGIN_STREAM = "beginStream";

    /**
     * 直播结束 ---- IM
     */
    public static final String END_STREAM = "endStream";

    /**
     * 结束直播 ---- IM
     */
    public static final String CLOSE_LIVE = "closeLive";

    /**
     * 发送送券 ----- IM
     */
    public static final String ISSUE_COUPON = "issueCoupon";

    /**
     * 更新当前讲解商品 ---- IM
     */
    public static final String CHANGE_SPEAKING_GOODS = "changeSpeakingGoods";

    /**
     * 管理直播间黑名单 ---- IM
     */
    public static final String MANAGE_BLACK_LIST = "manageBlacklist";


    /**
     * Like the other sub-types, the value is the literal string, not the constant name, so
     * spelling and case must stay as they are. For example, MANAGE_BLACK_LIST holds
     * "manageBlacklist" with a lower-case l.
     */
    public static final String CUSTOM_TEXT_MESSAGE = "customTextMsg";

}
