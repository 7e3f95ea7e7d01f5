/*
 * Holds one knowledge course shown on a micro page, filled through setters, and links to its
 * detail page by id through buildUrl; the other fields are display and pricing data with no logic
 * attached.
 */
package com.dorrotor.base_lib.synetro;

import app.url.UrlProvider;
import com.dorrotor.base_lib.constant.AppUrlAddress;

/**
 * 微页面中的知识课程（价格单位分，isFree 1 免费）。
 */
public class MicroKnowledgeBean implements UrlProvider {

    private long id;
    private int type;
    private int sourceType;
    private String name;
    private String subtitle;
    private String frontCover;
    /**
     * A long count that reads 0 until set.
     */
    private long subscribers;
    private String label;
    private String labelColor;
    private String labelBgColor;
    /**
     * amount and originalPrice are longs, so prices need no floating point; both read 0 until set.
     */
    private long amount;
    private long originalPrice;
    /**
     * An int rather than a boolean; an unset bean reads 0.
     */
    private int isFree;

    @Override

    public String buildUrl() {

    // Appends the path and the goodsId query straight onto the host string with no separator
    // added, so for id 57 the result is the host followed by knowledge/detail/item?goodsId=57; an
    // unset id gives goodsId=0.
    return AppUrlAddress.getAppHostUrl() + "knowledge/detail/item?goodsId=" + id;

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public long getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(long subscribers) {
        this.subscribers = subscribers;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getLabelBgColor() {
        return labelBgColor;
    }

    public void setLabelBgColor(String labelBgColor) {
        this.labelBgColor = labelBgColor;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
