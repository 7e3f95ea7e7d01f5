/*
 * Describes one recommended goods item: ids, names, several price fields, pictures, stock, a cart
 * flag, and nested group-buy, copywriting and price-map objects borrowed from MicroGoodsBean and
 * GoodsDetailBean. Most members are plain accessors. showVideoTag parses the raw extension JSON
 * into MicroGoodsBean.Extension and checks it for a video URL. getOriginSellPrice reads the
 * crossed-out price from priceMap and falls back to -1.
 */
package com.dorrotor.base_lib.net.goods;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

@Keep
public class AlgoGoodsRecommendBean {
    private int activityJoinUser;
    private long goodsId;
    private String name;
    private long sellPrice;
    private long oldUserAppPrice;
    private long appPrice;
    private long originalPrice;
    private List<String> pictures;
    private int stock;
    private int syncStock;
    private int canAddCart;
    private String subName;
    private MicroGoodsBean.GroupBuyEntity groupBuyEntity;
    private long algoId;
    /**
     * testId and testStatus are boxed, so unlike the primitive fields they can be null; assigning
     * a null result of getTestId or getTestStatus to a long or int throws NullPointerException.
     */
    private Long testId;
    private String mixedPageId;
    /**
     * Same PriceMap type that GoodsDetailBean uses; getOriginSellPrice reads from it and returns
     * -1 when it is absent.
     */
    private GoodsDetailBean.PriceMap priceMap;
    /**
     * 配置文案
     */
    private MicroGoodsBean.CopyWritingInfo copyWritingInfo;
    private long activityId;
    private String bgImage;
    private Integer testStatus;
    private long memberBuySaveAmount;

    public String getExtension() {
        return extension;
    }

    /**
     * Raw JSON text; showVideoTag parses it again on every call rather than keeping the parsed
     * result.
     */
    private String extension;


    //扩展信息中有视频地址时展示视频标签
    public boolean showVideoTag() {
        // TextUtils.isEmpty is true for both null and "", so an absent extension returns false
        // without any parsing.
        if(TextUtils.isEmpty(extension)) return false;
        MicroGoodsBean.Extension ext = JsonUtils.fromJson2(extension, MicroGoodsBean.Extension.class);
        // The null check covers the case where fromJson2 yields no object. The result is true only
        // with both a parsed object and a non-empty video URL, so an extension that parses but
        // carries an empty video URL still gives false.
        if(ext != null && !TextUtils.isEmpty(ext.getVideoUrl())) {
            return true;
        }
        return false;
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public String getMixedPageId() {
        return mixedPageId;
    }

    public void setMixedPageId(String mixedPageId) {
        this.mixedPageId = mixedPageId;
    }

    public Integer getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(Integer testStatus) {
        this.testStatus = testStatus;
    }

    public long getAlgoId() {
        return algoId;
    }

    public void setAlgoId(long algoId) {
        this.algoId = algoId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public long getOldUserAppPrice() {
        return oldUserAppPrice;
    }

    public void setOldUserAppPrice(long oldUserAppPrice) {
        this.oldUserAppPrice = oldUserAppPrice;
    }

    public long getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSyncStock() {
        return syncStock;
    }

    public void setSyncStock(int syncStock) {
        this.syncStock = syncStock;
    }

    /**
     * Returns the raw flag; canAddCartBool treats only the value 1 as allowed.
     */
    public int getCanAddCart() {
        return canAddCart;
    }

    public void setCanAddCart(int canAddCart) {
        this.canAddCart = canAddCart;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public MicroGoodsBean.GroupBuyEntity getGroupBuyEntity() {
        return groupBuyEntity;
    }

    public void setGroupBuyEntity(MicroGoodsBean.GroupBuyEntity groupBuyEntity) {
        this.groupBuyEntity = groupBuyEntity;
    }

    public MicroGoodsBean.CopyWritingInfo getCopyWritingInfo() {
        return copyWritingInfo;
    }

    public void setCopyWritingInfo(MicroGoodsBean.CopyWritingInfo copyWritingInfo) {
        this.copyWritingInfo = copyWritingInfo;
    }

    public int getActivityJoinUser() {
        return activityJoinUser;
    }

    public void setActivityJoinUser(int activityJoinUser) {
        this.activityJoinUser = activityJoinUser;
    }


    public long getMemberBuySaveAmount() {
        return memberBuySaveAmount;
    }

    public void setMemberBuySaveAmount(long memberBuySaveAmount) {
        this.memberBuySaveAmount = memberBuySaveAmount;
    }


    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public GoodsDetailBean.PriceMap getPriceMap() {
        return priceMap;
    }

    /**
     * Returns -1 when priceMap is null, so -1 signals a missing price map. A 0 comes from a map
     * whose originSellPrice was never set or is zero.
     */
    public long getOriginSellPrice(){
        return priceMap != null ? priceMap.getOriginSellPrice() : -1;
    }
    public void setPriceMap(GoodsDetailBean.PriceMap priceMap) {
        this.priceMap = priceMap;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }



    /**
     * Maps the raw int canAddCart to a boolean: only 1 gives true, so 0, 2 or any other value
     * gives false.
     */
    private boolean canAddCartBool(){
        return canAddCart == 1;
    }
}
