/*
 * Holds the fields of an add-to-cart tracking record as a plain mutable object, with one getter
 * and one setter per field and no logic between them. Values go in unchanged through the setters
 * and come out unchanged through the getters. Nothing is validated or derived. The class is final
 * and marked @Keep so that code shrinking retains it.
 */
package com.dorrotor.base_lib.tracker.bean.mall;

import androidx.annotation.Keep;

@Keep
public final class Add2ShoppingCar {
    /**
     * The three category levels and their IDs are independent strings. Nothing ties category_1 to
     * category_id_1 or checks that the hierarchy is consistent.
     */
    private String category_1; // 目录一级名称
    private String category_2; // 目录二级名称
    private String category_3; // 目录三级名称
    private String category_id_1; // 目录一级ID
    private String category_id_2; // 目录二级ID
    private String category_id_3; // 目录三级ID
    private String commodity_id; // 商品ID
    private String commodity_name; // 商品名称
    /**
     * This is a primitive float, so an unset price reads 0.0f and cannot be told apart from a real
     * zero price.
     */
    private float commodity_price; // 商品原价

    public final String getCategory_1() {
        return this.category_1;
    }

    public final String getCategory_2() {
        return this.category_2;
    }

    public final String getCategory_3() {
        return this.category_3;
    }

    public final String getCategory_id_1() {
        return this.category_id_1;
    }

    public final String getCategory_id_2() {
        return this.category_id_2;
    }

    public final String getCategory_id_3() {
        return this.category_id_3;
    }

    public final String getCommodity_id() {
        return this.commodity_id;
    }

    public final String getCommodity_name() {
        return this.commodity_name;
    }

    public final float getCommodity_price() {
        return this.commodity_price;
    }

    /**
     * Returns the boxed Boolean, which is null until setHaitaomall is called. Unboxing it into a
     * boolean at the call site throws NullPointerException in that case.
     */
    public final Boolean getHaitaomall() {
        return this.haitaomall;
    }

    /**
     * Like haitaomall, this is null when unset, so auto-unboxing it to a long throws. By contrast,
     * getSku_id returns a primitive that defaults to 0.
     */
    public final Long getSynetro_id() {
        return this.synetro_id;
    }

    public final String getRefer_page_name() {
        return this.refer_page_name;
    }

    public final float getSell_price() {
        return this.sell_price;
    }

    public final long getSku_id() {
        return this.sku_id;
    }

    public final String getSku_name() {
        return this.sku_name;
    }

    /**
     * This is a primitive int that stays 0 until set. No check keeps it positive, so
     * setSku_num(-1) is stored as is.
     */
    public final int getSku_num() {
        return this.sku_num;
    }

    public final String getSource_page() {
        return this.source_page;
    }

    public final String getSource_page_name() {
        return this.source_page_name;
    }

    public final String getSource_unit() {
        return this.source_unit;
    }

    public final void setCategory_1(String category_1) {
        this.category_1 = category_1;
    }

    public final void setCategory_2(String category_2) {
        this.category_2 = category_2;
    }

    public final void setCategory_3(String category_3) {
        this.category_3 = category_3;
    }

    public final void setCategory_id_1(String category_id_1) {
        this.category_id_1 = category_id_1;
    }

    public final void setCategory_id_2(String category_id_2) {
        this.category_id_2 = category_id_2;
    }

    public final void setCategory_id_3(String category_id_3) {
        this.category_id_3 = category_id_3;
    }

    public final void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public final void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public final void setCommodity_price(float commodity_price) {
        this.commodity_price = commodity_price;
    }

    public final void setHaitaomall(Boolean haitaomall) {
        this.haitaomall = haitaomall;
    }

    public final void setSynetro_id(Long synetro_id) {
        this.synetro_id = synetro_id;
    }

    public final void setRefer_page_name(String refer_page_name) {
        this.refer_page_name = refer_page_name;
    }

    public final void setSell_price(float sell_price) {
        this.sell_price = sell_price;
    }

    public final void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public final void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public final void setSku_num(int sku_num) {
        this.sku_num = sku_num;
    }

    public final void setSource_page(String source_page) {
        this.source_page = source_page;
    }

    public final void setSource_page_name(String source_page_name) {
        this.source_page_name = source_page_name;
    }

    public final void setSource_unit(String source_unit) {
        this.source_unit = source_unit;
    }

    /**
     * These fields are declared after the accessors. Declaration order does not affect field
     * access in Java, so they behave the same as the fields at the top.
     */
    private Boolean haitaomall; // 是否为跨境商品
    private Long synetro_id; // 页面ID
    private String refer_page_name; // 入口页面名称
    /**
     * As a float, this holds about seven significant digits. A price such as 0.1 is stored as the
     * nearest float value, not exactly.
     */
    private float sell_price; // 商品售卖价格
    private long sku_id; // 规格ID
    private String sku_name; // 规格名称
    private int sku_num; // 规格数量
    private String source_page; // 来源页面
    private String source_page_name; // 来源页面名称
    private String source_unit; // 来源单元
}
