/*
 * Models one mall goods item as a mutable, Serializable record. Basic listing fields such as
 * prices, stock, sales, pictures and name are public and also have accessors, while the activity,
 * member-price, test and request-id fields are private behind accessors. Only two results are
 * computed rather than stored: isActivityGoods checks activityId, and getOriginSellPrice reads
 * through priceMap and falls back to -1. An item is filled either by the twelve-argument
 * constructor or field by field, and toJsonString passes the whole object to JsonUtils.toJson2.
 */
package com.dorrotor.base_lib.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.common.adapter.BaseBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class MallItemBean extends BaseBean implements Serializable {

    /**
     * Being public, these fields can be written without going through the setters, so no setter
     * can be relied on to intercept every change.
     */
    public long originalPrice;
    public boolean hasFreeGifts;
    public long sellPrice;
    @Nullable
    public String[] pictures;
    public int sales;
    @Nullable
    public String url;
    public long appPrice;
    public boolean haitao;
    @Nullable
    public String name;
    public long id;
    public long stock;
    @Nullable
    public String introduction;
    /**
     * Drives isActivityGoods: only a value above 0 marks the item as activity goods, so 0 (the
     * default) or any negative id gives false. For example, activityId 3 gives true.
     */
    private long activityId;
    private long finalPrice;
    private int finalPriceType;
    //优惠类型：1-限时折扣， 2-特价促销， 3-组合购（尚未定价）， 4-新人专享 5-整点秒杀 6-拼团
    private int activityPriceType;
    private int civicPriceRights;    //公民价
    private int isMemberConvertScene;    //是否属于会员转化场景 0-否    1-是
    /**
     * Inside this class the name MemberPrice resolves to the nested MallItemBean.MemberPrice,
     * which shadows any same-package type of that name, so this field and its accessors use the
     * nested class.
     */
    @Nullable
    private MemberPrice memberPrice; //会员折扣价
    /**
     * status is a public long with accessors but is not set by the long constructor, so a
     * constructed item keeps status 0 until it is assigned.
     */
    public long status;
    /**
     * testId and testStatus are boxed so that null can stand for no value, distinct from a real 0.
     */
    @Nullable
    private Long testId;
    @Nullable
    private Integer testStatus;
    @Nullable
    private GoodsDetailBean.PriceMap priceMap;
    private String opsRequestMisc;
    @Nullable
    private List<String> tagList;
    //ops数据埋点请求id
    private String requestId;

    public long getActivityId() {
        return activityId;
    }

    public int getActivityPriceType() {
        return activityPriceType;
    }

    public long getAppPrice() {
        return appPrice;
    }

    public int getCivicPriceRights() {
        return civicPriceRights;
    }

    public long getFinalPrice() {
        return finalPrice;
    }

    public int getFinalPriceType() {
        return finalPriceType;
    }

    public long getId() {
        return id;
    }

    @Nullable
    public String getIntroduction() {
        return introduction;
    }

    public int getIsMemberConvertScene() {
        return isMemberConvertScene;
    }

    @Nullable
    public MemberPrice getMemberPrice() {
        return memberPrice;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public String getOpsRequestMisc() {
        return opsRequestMisc;
    }

    /**
     * Returns -1 as a marker when priceMap is null, otherwise whatever priceMap reports. Callers
     * must test for -1 before treating the result as a price.
     */
    public long getOriginSellPrice() {
        return priceMap != null ? priceMap.getOriginSellPrice() : -1;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public String[] getPictures() {
        return pictures;
    }

    @Nullable
    public GoodsDetailBean.PriceMap getPriceMap() {
        return priceMap;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSales() {
        return sales;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public long getStatus() {
        return status;
    }

    public long getStock() {
        return stock;
    }

    @Nullable
    public List<String> getTagList() {
        return tagList;
    }

    @Nullable
    public Long getTestId() {
        return testId;
    }

    @Nullable
    public Integer getTestStatus() {
        return testStatus;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isActivityGoods() {
        return activityId > 0;
    }

    public boolean isHaitao() {
        return haitao;
    }

    public boolean isHasFreeGifts() {
        return hasFreeGifts;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityPriceType(int activityPriceType) {
        this.activityPriceType = activityPriceType;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    public void setCivicPriceRights(int civicPriceRights) {
        this.civicPriceRights = civicPriceRights;
    }

    public void setFinalPrice(long finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setFinalPriceType(int finalPriceType) {
        this.finalPriceType = finalPriceType;
    }

    public void setHaitao(boolean haitao) {
        this.haitao = haitao;
    }

    public void setHasFreeGifts(boolean hasFreeGifts) {
        this.hasFreeGifts = hasFreeGifts;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(@Nullable String introduction) {
        this.introduction = introduction;
    }

    public void setIsMemberConvertScene(int isMemberConvertScene) {
        this.isMemberConvertScene = isMemberConvertScene;
    }

    public void setMemberPrice(@Nullable MemberPrice memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setOpsRequestMisc(String opsRequestMisc) {
        this.opsRequestMisc = opsRequestMisc;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPictures(@Nullable String[] pictures) {
        this.pictures = pictures;
    }

    public void setPriceMap(@Nullable GoodsDetailBean.PriceMap priceMap) {
        this.priceMap = priceMap;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public void setTagList(@Nullable List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTestId(@Nullable Long testId) {
        this.testId = testId;
    }

    public void setTestStatus(@Nullable Integer testStatus) {
        this.testStatus = testStatus;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public MallItemBean() {
    }

    /**
     * Hands this whole object to JsonUtils.toJson2 and returns its result unchanged; the shape of
     * the output depends on that method.
     */
    public String toJsonString() {
        return JsonUtils.toJson2(this);
    }

    /**
     * Fills only the twelve listed public fields; status and every private field keep Java
     * defaults. On the result, isActivityGoods is therefore false and getOriginSellPrice returns
     * -1 until those fields are set.
     */
    public MallItemBean(
        long originalPrice,
        boolean hasFreeGifts,
        long sellPrice,
        @Nullable String[] pictures,
        int sales,
        @Nullable String url,
        long appPrice,
        boolean haitao,
        @Nullable String name,
        long id,
        long stock,
        @Nullable String introduction) {
        this.originalPrice = originalPrice;
        this.hasFreeGifts = hasFreeGifts;
        this.sellPrice = sellPrice;
        this.pictures = pictures;
        this.sales = sales;
        this.url = url;
        this.appPrice = appPrice;
        this.haitao = haitao;
        this.name = name;
        this.id = id;
        this.stock = stock;
        this.introduction = introduction;
    }

    /**
     * Static, so it can be created without an enclosing MallItemBean. It must implement
     * Serializable because MallItemBean holds it as a field value, and Java serialization of the
     * outer object fails on a non-null field whose class is not serializable.
     */
    @Keep
    public static class MemberPrice implements Serializable {

        private long memberDiscount;//会员折扣
        private long memberDiscountPrice;//会员立省
        private long memberPrice;//会员价

        public long getMemberDiscount() {
            return memberDiscount;
        }

        public long getMemberDiscountPrice() {
            return memberDiscountPrice;
        }

        public long getMemberPrice() {
            return memberPrice;
        }

        public void setMemberDiscount(long memberDiscount) {
            this.memberDiscount = memberDiscount;
        }

        public void setMemberDiscountPrice(long memberDiscountPrice) {
            this.memberDiscountPrice = memberDiscountPrice;
        }

        public void setMemberPrice(long memberPrice) {
            this.memberPrice = memberPrice;
        }
    }
}
