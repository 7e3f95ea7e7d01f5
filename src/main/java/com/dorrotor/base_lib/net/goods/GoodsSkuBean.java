/*
 * Describes one purchasable SKU of a goods item: its seller and option codes, image, tax level,
 * prices, stock, sales and default flag, plus an optional price map. Member and final prices are
 * read through the price map, with -1 returned when no map is set. Option codes are turned into
 * display text by swapping commas for ideographic commas. Equality and hashing cover every field
 * except isMemberConvertScene.
 */
package com.dorrotor.base_lib.net.goods;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class GoodsSkuBean {

    private String sellerCode;
    private String skuImg;
    private int taxLevel;
    private String optionCode;
    private int goodsId;
    private long price;
    private int id;
    private int stock;
    private int sales;
    private long appPrice;
    private int defaultSku;
    /**
     * Optional; when null, getFinalPrice and getMemberPrice both return -1.
     */
    private GoodsDetailBean.PriceMap priceMap;

    /**
     * Left out of equals and hashCode, so two SKUs that differ only in this value compare equal.
     */
    private int isMemberConvertScene;

    public long getAppPrice() {
        return appPrice;
    }

    public int getDefaultSku() {
        return defaultSku;
    }

    /**
     * Returns -1 as a marker when no price map is set; otherwise the map's final price.
     */
    public long getFinalPrice() {
        return priceMap != null ? priceMap.getFinalPrice() : -1;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return id;
    }

    public int getIsMemberConvertScene() {
        return isMemberConvertScene;
    }

    /**
     * Same -1 fallback as getFinalPrice when the price map is null.
     */
    public long getMemberPrice() {
        return priceMap != null ? priceMap.getMemberPrice() : -1;
    }

    public String getOptionCode() {
        return optionCode;
    }

    /**
     * Null or empty codes give ""; otherwise every comma becomes the ideographic comma U+3001, so
     * "red,XL" becomes "red、XL" and "red" stays "red".
     */
    public String getOptionSnapshot() {
        return TextUtils.isEmpty(optionCode) ? ""
                : optionCode.contains(",") ? optionCode.replace(",", "\u3001") : optionCode;
    }

    public long getPrice() {
        return price;
    }

    public GoodsDetailBean.PriceMap getPriceMap() {
        return priceMap;
    }

    public int getSales() {
        return sales;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public int getStock() {
        return stock;
    }

    public int getTaxLevel() {
        return taxLevel;
    }

    /**
     * True only when the SKU is flagged as default (1) and still has stock; a default SKU with 0
     * stock returns false.
     */
    public boolean isDefaultSkuBool() {
        return defaultSku == 1 && stock > 0;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    public void setDefaultSku(int defaultSku) {
        this.defaultSku = defaultSku;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsMemberConvertScene(int isMemberConvertScene) {
        this.isMemberConvertScene = isMemberConvertScene;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPriceMap(GoodsDetailBean.PriceMap priceMap) {
        this.priceMap = priceMap;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTaxLevel(int taxLevel) {
        this.taxLevel = taxLevel;
    }

    /**
     * Needs the exact same runtime class, so a subclass instance never equals a GoodsSkuBean;
     * strings and the price map are compared null-safely with Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsSkuBean that = (GoodsSkuBean) o;
        return taxLevel == that.taxLevel && goodsId == that.goodsId && price == that.price
                && id == that.id && stock == that.stock && sales == that.sales
                && appPrice == that.appPrice && defaultSku == that.defaultSku
                && Objects.equals(sellerCode, that.sellerCode)
                && Objects.equals(skuImg, that.skuImg)
                && Objects.equals(optionCode, that.optionCode)
                && Objects.equals(priceMap, that.priceMap);
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal objects always give equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sellerCode, skuImg, taxLevel, optionCode, goodsId, price, id, stock,
                sales, appPrice, defaultSku, priceMap);
    }
}
