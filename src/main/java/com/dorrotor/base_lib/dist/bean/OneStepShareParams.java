/*
 * Serializable bag of the values the share page needs about one goods item: ids and names, share
 * texts and links, an image, a free flag, two pairs of prices in long and double form, tags, and a
 * mini-program app id and path. Only goodsType is set by the constructor; every other field starts
 * as zero, false or null until its setter runs. getProtectedLink is the one getter that derives a
 * value instead of only returning a field.
 */
package com.dorrotor.base_lib.dist.bean;

import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import java.io.Serializable;
import java.util.List;

/**
 * 一键分享页参数（商品类型 1 商品 / 3 数学盒子等，价格、标签、链接、小程序）。
 */
public class OneStepShareParams implements Serializable {

    private int goodsType;
    private long goodsId;
    private String goodsName;
    private String sharePosition;
    private String title;
    private String desc;
    private String link;
    private String protectedLink;
    private String imgUrl;
    private boolean free;
    /**
     * sellPrice and originPrice are long while goodsSellePrice and goodsOriginPrice are double.
     * This class never converts one pair into the other, so each pair must be set on its own.
     */
    private long sellPrice;
    private long originPrice;
    private double goodsSellePrice;
    private double goodsOriginPrice;
    /**
     * Serializing this object succeeds only if the list given here is itself serializable, for
     * example an ArrayList.
     */
    private List<String> goodsTagList;
    private String appId;
    private String path;
    private String dataUrl;

    /**
     * goodsType is the only value the constructor takes, and no range check is applied to it.
     */
    public OneStepShareParams(int goodsType) {

    this.goodsType = goodsType;

    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSharePosition() {
        return sharePosition;
    }

    public void setSharePosition(String sharePosition) {
        this.sharePosition = sharePosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** 带分销用户 id 的分享链接；未单独设置时由 link 拼上当前用户 id */
    public String getProtectedLink() {
        // The result is recomputed on every call and never stored, so a later setLink call or a
        // different value from UserPrefs.getUserId changes it. An explicitly set protectedLink
        // takes precedence.
        if (protectedLink == null && link != null) {
            return DistLinkUtils.appendDistUserId(link, UserPrefs.getUserId());
        }
        // Reached when protectedLink was set, or when both it and link are null, in which case
        // null is returned.
        return protectedLink;
    }

    public void setProtectedLink(String protectedLink) {
        this.protectedLink = protectedLink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isFree() {
        // Nothing here ties this flag to the price fields, so a free item may still carry a
        // nonzero sellPrice.
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public double getGoodsSellePrice() {
        return goodsSellePrice;
    }

    public void setGoodsSellePrice(double goodsSellePrice) {
        this.goodsSellePrice = goodsSellePrice;
    }

    public double getGoodsOriginPrice() {
        return goodsOriginPrice;
    }

    public void setGoodsOriginPrice(double goodsOriginPrice) {
        this.goodsOriginPrice = goodsOriginPrice;
    }

    public List<String> getGoodsTagList() {
        return goodsTagList;
    }

    public void setGoodsTagList(List<String> goodsTagList) {
        this.goodsTagList = goodsTagList;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }
}
