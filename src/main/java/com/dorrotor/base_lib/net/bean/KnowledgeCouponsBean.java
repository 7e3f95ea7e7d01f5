/*
 * Data holder for one coupon: ids, value and value bounds, limits, validity flags, time strings,
 * descriptions and a use URL. Most fields are boxed Integer or Long, so an absent value stays null
 * rather than 0. The id is a String even though the sample shows a long digit run. A debug
 * toString lists every field.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class KnowledgeCouponsBean {
    /**
     * couponId : 34422807081603372
     * userId :
     * value : 10000
     * useTime : null
     * status : 1
     * name : 新人专享券1
     * valueType : 1
     * valueTop : 10000
     * valueBottom : 1
     * limitPerUser : 1
     * totalNum : 9999
     * fromTime : 2020年9月13日 18:56:09
     * endTime : 2025年09月13日 18:56:16
     * orderLimit : 1
     * orderLimitDesc : 购买任意单品可用
     * goodsLimitType : 1
     * goodsLimitDesc : 购买任意单品可用
     * isValid : 1
     * createTime : 2020年9月13日 18:56:28
     * updateTime : 2020年9月13日 18:56:31
     * useUrl :
     * description :
     * getType : 1
     * validTime : null
     * userScope : 0
     */

    private String couponId;
    /**
     * Boxed Long, null when absent, as the blank sample suggests; unboxing a null into a long
     * throws NullPointerException.
     */
    private Long userId;
    /**
     * value, status and the other Integer fields may be null. Compare them with equals or
     * null-check them first, because auto-unboxing null throws.
     */
    private Integer value;
    /**
     * The sample shows null here, so this string may legitimately be absent.
     */
    private String useTime;
    private Integer status;
    private String name;
    private Integer valueType;
    /**
     * valueTop and valueBottom are boxed Longs, while value is an Integer. Mixing them in
     * arithmetic unboxes each side, and a null on either side throws.
     */
    private Long valueTop;
    private Long valueBottom;
    private Integer limitPerUser;
    private Integer totalNum;
    /**
     * fromTime, endTime, createTime and updateTime are kept as display strings and are not parsed
     * into time values here.
     */
    private String fromTime;
    private String endTime;
    private Integer orderLimit;
    private String orderLimitDesc;
    private Integer goodsLimitType;
    private String goodsLimitDesc;
    /**
     * An Integer flag rather than a boolean; the sample uses 1, so callers compare the number.
     */
    private Integer isValid;
    private String createTime;
    private String updateTime;
    private String useUrl;
    private String description;
    /**
     * Because the field is named getType, its accessors become getGetType and setGetType.
     */
    private Integer getType;
    /**
     * The sample shows null, so callers must handle a missing value.
     */
    private Integer validTime;
    /**
     * The only primitive int field here, so unlike the boxed fields it reads as 0 when absent and
     * can never be null.
     */
    private int userScope;

    /**
     * The getters return the stored references unchanged; boxed results may be null.
     */
    public String getCouponId() {
        return couponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFromTime() {
        return fromTime;
    }

    public Integer getGetType() {
        return getType;
    }

    public String getGoodsLimitDesc() {
        return goodsLimitDesc;
    }

    public Integer getGoodsLimitType() {
        return goodsLimitType;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public Integer getLimitPerUser() {
        return limitPerUser;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderLimit() {
        return orderLimit;
    }

    public String getOrderLimitDesc() {
        return orderLimitDesc;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getUseUrl() {
        return useUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public int getUserScope() {
        return userScope;
    }

    public Integer getValidTime() {
        return validTime;
    }

    public Integer getValue() {
        return value;
    }

    public Long getValueBottom() {
        return valueBottom;
    }

    public Long getValueTop() {
        return valueTop;
    }

    public Integer getValueType() {
        return valueType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setGetType(Integer getType) {
        this.getType = getType;
    }

    public void setGoodsLimitDesc(String goodsLimitDesc) {
        this.goodsLimitDesc = goodsLimitDesc;
    }

    public void setGoodsLimitType(Integer goodsLimitType) {
        this.goodsLimitType = goodsLimitType;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public void setLimitPerUser(Integer limitPerUser) {
        this.limitPerUser = limitPerUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderLimit(Integer orderLimit) {
        this.orderLimit = orderLimit;
    }

    public void setOrderLimitDesc(String orderLimitDesc) {
        this.orderLimitDesc = orderLimitDesc;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserScope(int userScope) {
        this.userScope = userScope;
    }

    public void setValidTime(Integer validTime) {
        this.validTime = validTime;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValueBottom(Long valueBottom) {
        this.valueBottom = valueBottom;
    }

    public void setValueTop(Long valueTop) {
        this.valueTop = valueTop;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    /**
     * Joins every field into a one-line debug string. Strings are wrapped in single quotes, and
     * null values print as the text null without throwing, because string concatenation handles
     * null.
     */
    @Override
    public String toString() {
        return "KnowledgeCouponsBean{" +
                "couponId='" + couponId + '\'' +
                ", userId=" + userId +
                ", value=" + value +
                ", useTime='" + useTime + '\'' +
                ", status=" + status +
                ", name='" + name + '\'' +
                ", valueType=" + valueType +
                ", valueTop=" + valueTop +
                ", valueBottom=" + valueBottom +
                ", limitPerUser=" + limitPerUser +
                ", totalNum=" + totalNum +
                ", fromTime='" + fromTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", orderLimit=" + orderLimit +
                ", orderLimitDesc='" + orderLimitDesc + '\'' +
                ", goodsLimitType=" + goodsLimitType +
                ", goodsLimitDesc='" + goodsLimitDesc + '\'' +
                ", isValid=" + isValid +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", useUrl='" + useUrl + '\'' +
                ", description='" + description + '\'' +
                ", getType=" + getType +
                ", validTime=" + validTime +
                ", userScope=" + userScope +
                '}';
    }
}
