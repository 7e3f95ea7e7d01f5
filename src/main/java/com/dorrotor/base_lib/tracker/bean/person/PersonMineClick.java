/*
 * Holds string constants for the clickable entries of the personal center, such as wallet,
 * coupons, orders, courses, settings and customer service. Each value is the Chinese label
 * recorded as the click target. Some entries have near-duplicate labels, for example COLLECT
 * "我的收藏" and ME_Micro_COLLECT "收藏", or MESSAGE "消息" and ME_Micro_MESSAGE "顶部消息按钮". Because the
 * strings differ, those clicks are recorded as separate targets. The PersonMineClickEnum
 * annotation gathers the allowed values so lint can check the parameters marked with it.
 */
package com.dorrotor.base_lib.tracker.bean.person;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 个人中心
 */
public class PersonMineClick {

    /**
     * 钱包中心/账户
     */
    public static final String WALLET_CENTER = "账户";

    /**
     * 优惠券
     */
    public static final String COUPON = "优惠券";

    /**
     * 我的收藏
     */
    public static final String COLLECT = "我的收藏";

    /**
     *
     * 收藏
     *
     */
    public static final String ME_Micro_COLLECT = "收藏";


    /**
     * 已购课程
     */
    public static final String COURSE = "已购课程";

    /**
     * 我的订单
     */
    public static final String ORDER = "我的订单";

    /**
     * 个人主页
     */
    public static final String PERSON_HOME = "个人主页";

    /**
     * 人资料图像入口
     */
    public static final String EDIT_PERSON_INFO = "人资料图像入口";

    /**
     * 宝宝信息编辑入口
     */
    public static final String EDIT_BABY_INFO = "宝宝信息编辑入口";

    /**
     * 宝宝成长测评
     */
    public static final String EVALUATION = "宝宝成长测评";

    /**
     * 我的帖子
     */
    public static final String MYPOST = "我的帖子";

    /**
     * 我的学习报告
     */
    public static final String STUDY_REPORT = "我的学习报告";

    /**
     * 新人专享
     */
    public static final String NEW_USER = "新人专享";


    /**
     * 设置
     */
    public static final String SETTING = "设置";


    /**
     * 问题反馈
     */
    public static final String FEEDBACK = "问题反馈";

    /**
     * 有奖调研
     */
    public static final String SURVEY = "有奖调研";

    /**
     * 顶部消息按钮
     */
    public static final String ME_Micro_MESSAGE = "顶部消息按钮";

    /**
     * 消息
     */
    public static final String MESSAGE = "消息";

    /**
     * banner
     */
    public static final String BANNER = "banner";

    /**
     * 粳米电台
     */
    public static final String Mom_radio_station = "粳米电台";
    /**
     * 黑卡中心
     */
    public static final String MEMBER_CENTER = "黑卡中心";

    /**
     * 兑换码
     */
    public static final String CDKEY = "兑换码";

    /**
     * 数学课已购
     */
    public static final String MATH_BUY = "我的数学课(已购)";

    /**
     * 数学课未购
     */
    public static final String MATH_NOT_BUY = "我的数学课(未购)";

    /**
     * 早教课已购
     */
    public static final String EARLY_LEARNING_BUY = "我的早教课(已购)";

    /**
     * 早教课未购
     */
    public static final String EARLY_LEARNING_NOT_BUY = "我的早教课(未购)";

    /**
     * 分销合伙人入口
     */
    public static final String DIST = "分销合伙人入口";

    /**
     * 在线客服入口
     */
    public static final String ONLINE_SERVICE = "客服入口";

    /**
     * 积分中心入口
     */
    public static final String INTEGRAL_CENTER = "积分中心入口";
    /**
     * 账号绑定
     */
    public static final String ACCOUNT_BIND = "帐号绑定";

    /**
     * 我的礼品卡
     */
    public static final String My_Gift_card = "我的礼品卡";
    /**
     * 分享有礼
     */
    public static final String Share_GIFT = "分享有礼";
    /**
     * 购物车
     */
    public static final String SHOPCAR = "购物车";


    /**
     * Every one of the 33 constants in this class appears in this list. With SOURCE retention the
     * check happens only in lint and not at runtime, so a new constant must also be added here, or
     * lint will flag the places that pass it.
     */
    @StringDef({WALLET_CENTER,  COUPON, COLLECT, COURSE, ORDER, PERSON_HOME, EDIT_PERSON_INFO, EDIT_BABY_INFO,
            EVALUATION, MYPOST, STUDY_REPORT, NEW_USER, SETTING, FEEDBACK, SURVEY, MESSAGE,
            BANNER, Mom_radio_station, MEMBER_CENTER, CDKEY, MATH_BUY, MATH_NOT_BUY, EARLY_LEARNING_BUY,
            EARLY_LEARNING_NOT_BUY, DIST, ONLINE_SERVICE, INTEGRAL_CENTER, ACCOUNT_BIND, My_Gift_card, Share_GIFT, SHOPCAR, ME_Micro_MESSAGE, ME_Micro_COLLECT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PersonMineClickEnum {
    }
}
