/*
 * Integer codes starting at 1 for trade delivery state and for reward type.
 */
package com.dorrotor.niangaomama.learn.base;

public class LearnConstants {

    //1未发货   2已发货   3已收货，
    public static final int TRADE_STATE_UN_SEND = 1;
    public static final int TRADE_STATE_SENT = 2;
    public static final int TRADE_STATE_SIGNED = 3;

    //（1优惠券  2商品  3专业课）
    public static final int REWARD_TYPE_COUPON = 1;
    public static final int REWARD_TYPE_GOODS = 2;
    public static final int REWARD_TYPE_KNOWLEGE = 3;

}
