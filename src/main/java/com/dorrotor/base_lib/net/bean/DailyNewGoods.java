/*
 * Goods record carrying prices, category, channel, stock, pictures and raw extension text, mostly
 * exposed through plain accessors. Three methods derive values. getOriginSellPrice reads the
 * nested priceMap, isDistGoods tests the channel, and showVideoTag parses the extension JSON into
 * MicroGoodsBean.Extension and checks it for a video URL. The three nested static classes declare
 * no fields.
 */
package com.dorrotor.base_lib.net.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

@Keep
public class DailyNewGoods {
    /**
     * The price fields appPrice, originalPrice, savePrice and sellPrice are primitive longs, so a
     * missing price reads as 0.
     */
    private long appPrice;
    private String category;
    private long categoryId;
    private String categoryName;
    private int channel;
    private String createTime;
    private String description;
    private String details;
    /**
     * Nested objects such as discountInfo, goodsExtends and goodsMallVO are of member-less types,
     * so even when set they carry no data.
     */
    private DailyNewGoods.DiscountInfo discountInfo;
    private boolean existSku;
    /**
     * Raw JSON text that showVideoTag parses on demand; null or empty means no extension data.
     */
    private String extension;
    private DailyNewGoods.GoodsExtends goodsExtends;
    private DailyNewGoods.GoodsMallVo goodsMallVO;
    /**
     * Element type is Object, so callers must cast or inspect each entry; skus uses the same
     * untyped list.
     */
    private List<Object> goodsPropVos;
    private boolean haitaoMall;
    private long id;
    private String name;
    private long originalPrice;
    private List<String> pictures;
    private int postage;
    /**
     * Reuses the price map type from GoodsDetailBean and is the only source for
     * getOriginSellPrice.
     */
    private GoodsDetailBean.PriceMap priceMap;
    private int restriction;
    private int sales;
    private long savePrice;
    private int selfFlag;
    private long sellPrice;
    private String sellerCode;
    private List<Object> skus;
    private int status;
    private int stock;
    private String subName;
    private long systemTime;
    private boolean virtual;
    public long getAppPrice() {
        return appPrice;
    }

    /**
     * Delegates to priceMap when it is present, otherwise returns -1, so callers should read a
     * negative result as "no price map" rather than as a price.
     */
    public long getOriginSellPrice() {
        if (priceMap != null) {
            return priceMap.getOriginSellPrice();
        }
        return -1;
    }

    public String getCategory() {
        return category;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getChannel() {
        return channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public DailyNewGoods.DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public String getExtension() {
        return extension;
    }

    public DailyNewGoods.GoodsExtends getGoodsExtends() {
        return goodsExtends;
    }

    public DailyNewGoods.GoodsMallVo getGoodsMallVO() {
        return goodsMallVO;
    }

    public List<Object> getGoodsPropVos() {
        return goodsPropVos;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public int getPostage() {
        return postage;
    }

    public GoodsDetailBean.PriceMap getPriceMap() {
        return priceMap;
    }

    public int getRestriction() {
        return restriction;
    }

    public int getSales() {
        return sales;
    }

    public long getSavePrice() {
        return savePrice;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public List<Object> getSkus() {
        return skus;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getSubName() {
        return subName;
    }

    public long getSystemTime() {
        return systemTime;
    }

    /**
     * True only when channel equals 3; every other channel value, including the default 0, gives
     * false.
     */
    public boolean isDistGoods() {
        return this.channel == 3;
    }

    public boolean isExistSku() {
        return existSku;
    }

    public boolean isHaitaoMall() {
        return haitaoMall;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDiscountInfo(DailyNewGoods.DiscountInfo discountInfo) {

    }

    public void setExistSku(boolean existSku) {
        this.existSku = existSku;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGoodsExtends(DailyNewGoods.GoodsExtends goodsExtends) {

    }

    public void setGoodsMallVO(DailyNewGoods.GoodsMallVo goodsMallVo) {

    }

    public void setGoodsPropVos(List<Object> goodsPropVos) {
        this.goodsPropVos = goodsPropVos;
    }

    public void setHaitaoMall(boolean haitaoMall) {
        this.haitaoMall = haitaoMall;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setPriceMap(GoodsDetailBean.PriceMap priceMap) {
        this.priceMap = priceMap;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSavePrice(long savePrice) {
        this.savePrice = savePrice;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSkus(List<Object> skus) {
        this.skus = skus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }


    /**
     * Returns false at once when extension is null or empty. Otherwise it parses the JSON into
     * MicroGoodsBean.Extension through JsonUtils.fromJson2. The result is true only if parsing
     * yields an object whose video URL is non-empty. The parse runs again on every call, since
     * nothing is cached.
     */
    public boolean showVideoTag() {
        if (TextUtils.isEmpty(extension)) return false;
        MicroGoodsBean.Extension extendItem = JsonUtils.fromJson2(extension, MicroGoodsBean.Extension.class);
        return extendItem != null && !TextUtils.isEmpty(extendItem.getVideoUrl());
    }

    /**
     * Declares no members, so an instance holds no data; the same applies to GoodsExtends and
     * GoodsMallVo below.
     */
    public static class DiscountInfo {

    }

    public static class GoodsExtends {

    }

    public static class GoodsMallVo {

    }
}
