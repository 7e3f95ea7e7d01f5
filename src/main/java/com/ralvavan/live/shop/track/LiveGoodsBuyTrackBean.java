/*
 * Holds the fields of a buy-now tracking event as a @Keep bean, with a no-argument constructor and
 * a getter and setter per field, so the snake_case names survive shrinking for any
 * reflection-based use. It has the same fields as the add-to-cart bean except sell_price, so this
 * event carries a single price. Fields keep Java defaults until a caller sets them.
 */
package com.ralvavan.live.shop.track;

import androidx.annotation.Keep;

/**
 * 立即购买埋点上报
 */
@Keep
public class LiveGoodsBuyTrackBean {

    /*    商品 ID*/
    private String commodity_id;
    /*    sku ID*/
    private long sku_id;
    /*    sku 名称*/
    private String sku_name;
    /*    商品名称*/
    private String commodity_name;
    /*    是否为海淘商品*/
    private boolean haitaomall;
    /**
     * The only price in this event, stored as a float.
     */
    private float commodity_price;
    /*    商品一级分类*/
    private String category_1;
    /*    商品二级分类*/
    private String category_2;
    /*    商品三级分类*/
    private String category_3;
    /*    商品一级分类 ID*/
    private String category_id_1;
    /*    商品二级分类 ID*/
    private String category_id_2;
    /*    商品三级分类 ID*/
    private String category_id_3;
    /*    来源单元*/
    private String source_unit;
    /*    来源页面*/
    private String source_page_name;
    /*    购买 sku 数量*/
    private int sku_num;
    /**
     * Null until the caller sets it; no default is supplied.
     */
    private String refer_page_name;

    /**
     * The empty constructor lets reflection-based tools build instances; all fields start unset.
     */
    public LiveGoodsBuyTrackBean() {
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    /**
     * As a primitive long, an unset sku_id reads 0 rather than null.
     */
    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    /**
     * The is-prefixed getter makes bean introspection see this property as haitaomall.
     */
    public boolean isHaitaomall() {
        return haitaomall;
    }

    public void setHaitaomall(boolean haitaomall) {
        this.haitaomall = haitaomall;
    }

    public float getCommodity_price() {
        return commodity_price;
    }

    /**
     * The value is kept exactly as passed, with no rounding or bounds.
     */
    public void setCommodity_price(float commodity_price) {
        this.commodity_price = commodity_price;
    }

    public String getCategory_1() {
        return category_1;
    }

    public void setCategory_1(String category_1) {
        this.category_1 = category_1;
    }

    public String getCategory_2() {
        return category_2;
    }

    public void setCategory_2(String category_2) {
        this.category_2 = category_2;
    }

    public String getCategory_3() {
        return category_3;
    }

    public void setCategory_3(String category_3) {
        this.category_3 = category_3;
    }

    public String getCategory_id_1() {
        return category_id_1;
    }

    public void setCategory_id_1(String category_id_1) {
        this.category_id_1 = category_id_1;
    }

    public String getCategory_id_2() {
        return category_id_2;
    }

    public void setCategory_id_2(String category_id_2) {
        this.category_id_2 = category_id_2;
    }

    public String getCategory_id_3() {
        return category_id_3;
    }

    public void setCategory_id_3(String category_id_3) {
        this.category_id_3 = category_id_3;
    }

    public String getSource_unit() {
        return source_unit;
    }

    public void setSource_unit(String source_unit) {
        this.source_unit = source_unit;
    }

    public String getSource_page_name() {
        return source_page_name;
    }

    public void setSource_page_name(String source_page_name) {
        this.source_page_name = source_page_name;
    }

    public int getSku_num() {
        return sku_num;
    }

    /**
     * No check is made, so zero or negative counts are kept as given.
     */
    public void setSku_num(int sku_num) {
        this.sku_num = sku_num;
    }

    public String getRefer_page_name() {
        return refer_page_name;
    }

    /**
     * Stored without checks, like the other setters.
     */
    public void setRefer_page_name(String refer_page_name) {
        this.refer_page_name = refer_page_name;
    }
}
