/*
 * Holds one coupon as received, with its ID, name, validity window, scope descriptions, a value
 * with its type code, and three use links. The start and end times stay strings, so any date
 * comparison needs parsing first. The numeric codes goodsLimitType, groupType, terminalType,
 * userScope and valueType are plain ints with no checks, so unknown codes pass through unchanged.
 * Only terminalType has its codes listed in the class.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class FetchCouponRes {
    /**
     * The coupon ID is a String, not a number, so it must be compared with equals rather than ==.
     */
    private String couponId;
    //过期时间
    private String endTime;
    //起始时间
    private String fromTime;
    //商品范围
    private String goodsLimitDesc;
    //商品范围类型
    private int goodsLimitType;
    private int groupType;
    private String name;

    private String orderLimitDesc;
    //1-app,2-公众号，3-小程序
    private int terminalType;
    private int userScope;
    /**
     * A plain int whose meaning goes with valueType. The class does no conversion or validation of
     * either.
     */
    private int value;
    private int valueType;
    /**
     * One general link and two per-client links, each possibly null. The class does not choose
     * among them, so the reader must decide which applies.
     */
    private String useUrl;
    private String useUrlApp;
    private String useUrlWx;
    /**
     * A real boolean, unlike the int codes above, and false when never set.
     */
    private boolean vipCouponType;

    public String getCouponId() {
        return couponId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getGoodsLimitDesc() {
        return goodsLimitDesc;
    }

    public int getGoodsLimitType() {
        return goodsLimitType;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getName() {
        return name;
    }

    public String getOrderLimitDesc() {
        return orderLimitDesc;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public String getUseUrl() {
        return useUrl;
    }

    public String getUseUrlApp() {
        return useUrlApp;
    }

    public String getUseUrlWx() {
        return useUrlWx;
    }

    public int getUserScope() {
        return userScope;
    }

    public int getValue() {
        return value;
    }

    public int getValueType() {
        return valueType;
    }

    public boolean isVipCouponType() {
        return vipCouponType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setGoodsLimitDesc(String goodsLimitDesc) {
        this.goodsLimitDesc = goodsLimitDesc;
    }

    public void setGoodsLimitType(int goodsLimitType) {
        this.goodsLimitType = goodsLimitType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderLimitDesc(String orderLimitDesc) {
        this.orderLimitDesc = orderLimitDesc;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    public void setUseUrlApp(String useUrlApp) {
        this.useUrlApp = useUrlApp;
    }

    public void setUseUrlWx(String useUrlWx) {
        this.useUrlWx = useUrlWx;
    }

    public void setUserScope(int userScope) {
        this.userScope = userScope;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public void setVipCouponType(boolean vipCouponType) {
        this.vipCouponType = vipCouponType;
    }

}
