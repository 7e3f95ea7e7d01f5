/*
 * Holds the fields of one add-to-cart tracking event; the presenter fills it through setters and
 * turns it into a JSON object for the tracker.
 */
package com.ralvavan.niangaomama.synetro.shopcart;

import androidx.annotation.Keep;

@Keep
public class MicroShopCartTrackBean {

    /**
     * Filled from the goods category name split on "-", and only when it has exactly three parts;
     * otherwise all three stay null.
     */
    private String category_1;
    private String category_2;
    private String category_3;
    private String category_id_1;
    private String category_id_2;
    private String category_id_3;
    /**
     * Goods id as a string, built with String.valueOf.
     */
    private String commodity_id;
    private String commodity_name;
    /**
     * The SKU's price divided by 100, so 2500 becomes 25.0.
     */
    private float commodity_price;
    private boolean haitaomall;
    /**
     * Set only for goodsCategoryPage components, from the tracker alias. It is separate from the
     * numeric synetro_id, which is always set.
     */
    private String micro_page_id;
    /**
     * The component's numeric id, set for every event.
     */
    private long synetro_id;
    /**
     * Set only when the goods carries a non-empty page id; otherwise it stays null.
     */
    private String mixedPageId;

    /**
     * The goods' sell price divided by 100, kept apart from the SKU-level commodity_price.
     */
    private float sell_price;
    private long sku_id;
    /**
     * Holds the SKU's option code, not a display name.
     */
    private String sku_name;
    /**
     * Number of units added: 1 on the single-SKU path, and the dialog's count otherwise.
     */
    private int sku_num;
    /**
     * Page title or name given to the presenter; null if neither setter was called.
     */
    private String source_page_name;
    /**
     * The component's tracker title, taken from the adapter factory.
     */
    private String source_unit;

    public String getCategory_1() {
        return category_1;
    }

    public String getCategory_2() {
        return category_2;
    }

    public String getCategory_3() {
        return category_3;
    }

    public String getCategory_id_1() {
        return category_id_1;
    }

    public String getCategory_id_2() {
        return category_id_2;
    }

    public String getCategory_id_3() {
        return category_id_3;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public float getCommodity_price() {
        return commodity_price;
    }

    public String getMicro_page_id() {
        return micro_page_id;
    }

    public long getSynetro_id() {
        return synetro_id;
    }

    public String getMixedPageId() {
        return mixedPageId;
    }

    public float getSell_price() {
        return sell_price;
    }

    public long getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public int getSku_num() {
        return sku_num;
    }

    public String getSource_page_name() {
        return source_page_name;
    }

    public String getSource_unit() {
        return source_unit;
    }

    public boolean isHaitaomall() {
        return haitaomall;
    }

    public void setCategory_1(String category_1) {
        this.category_1 = category_1;
    }

    public void setCategory_2(String category_2) {
        this.category_2 = category_2;
    }

    public void setCategory_3(String category_3) {
        this.category_3 = category_3;
    }

    public void setCategory_id_1(String category_id_1) {
        this.category_id_1 = category_id_1;
    }

    public void setCategory_id_2(String category_id_2) {
        this.category_id_2 = category_id_2;
    }

    public void setCategory_id_3(String category_id_3) {
        this.category_id_3 = category_id_3;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setCommodity_price(float commodity_price) {
        this.commodity_price = commodity_price;
    }

    public void setHaitaomall(boolean haitaomall) {
        this.haitaomall = haitaomall;
    }

    public void setMicro_page_id(String micro_page_id) {
        this.micro_page_id = micro_page_id;
    }

    public void setSynetro_id(long synetro_id) {
        this.synetro_id = synetro_id;
    }

    public void setMixedPageId(String mixedPageId) {
        this.mixedPageId = mixedPageId;
    }

    public void setSell_price(float sell_price) {
        this.sell_price = sell_price;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSku_num(int sku_num) {
        this.sku_num = sku_num;
    }

    public void setSource_page_name(String source_page_name) {
        this.source_page_name = source_page_name;
    }

    public void setSource_unit(String source_unit) {
        this.source_unit = source_unit;
    }
}
