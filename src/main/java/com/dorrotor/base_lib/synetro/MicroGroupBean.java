/*
 * Holds one group-buy bargain list item, with plain setters and getters for its ids, prices,
 * stock, labels and images. It reuses MicroGoodsBean.GroupBuyEntity for group pricing and
 * GoodsDetailBean.PriceMap for price data, and its two derived price getters return -1 when those
 * objects are absent. buildUrl builds the goods page address required by UrlProvider from id and
 * tags it with a fixed component name. The extension string is kept raw and is never parsed here.
 */
package com.dorrotor.base_lib.synetro;

import androidx.annotation.Keep;

import app.config.ApiUrls;
import app.url.UrlProvider;

import com.dorrotor.base_lib.net.goods.GoodsDetailBean;

@Keep
public class MicroGroupBean implements UrlProvider {
    private long id;
    private long goodsId;
    /**
     * Declared long here, while MicroGoodsBean declares the field of the same name as int.
     */
    private long syneTroDataId;
    private int skuTaxFree;
    private String bottomLabel;
    private int status;
    private long originalPrice;
    private long groupBuyPrice;
    private String priceIcon;
    private String image;
    private int listType;
    private String topLabel;
    private long sellPrice;
    private int activityStatus;
    private String extension;
    private String markImage;
    private int stock;
    private long bargainGroupbuyActivityId;
    private MicroGoodsBean.GroupBuyEntity groupBuyEntity;
    private String title1;
    private String title2;
    private GoodsDetailBean.PriceMap priceMap;
    private String _t;

    @Override
    public String buildUrl() {
        // The path uses id rather than goodsId; for id 77 the result is baseUrl +
        // "goods/77?componentName=groupbuyBargin-list", with the query string fixed exactly as
        // written.
        return ApiUrls.baseUrl() + "goods/" + getId() + "?componentName=groupbuyBargin-list";
    }

    public long getBargainGroupbuyActivityId() {
        return bargainGroupbuyActivityId;
    }

    public void setBargainGroupbuyActivityId(long bargainGroupbuyActivityId) {
        this.bargainGroupbuyActivityId = bargainGroupbuyActivityId;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getMarkImage() {
        return markImage;
    }

    public void setMarkImage(String markImage) {
        this.markImage = markImage;
    }

    public int getSkuTaxFree() {
        return skuTaxFree;
    }

    public void setSkuTaxFree(int skuTaxFree) {
        this.skuTaxFree = skuTaxFree;
    }

    public long getSyneTroDataId() {
        return syneTroDataId;
    }

    public void setSyneTroDataId(long syneTroDataId) {
        this.syneTroDataId = syneTroDataId;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getBottomLabel() {
        return bottomLabel;
    }

    public void setBottomLabel(String bottomLabel) {
        this.bottomLabel = bottomLabel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(long groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public String getPriceIcon() {
        return priceIcon;
    }

    public void setPriceIcon(String priceIcon) {
        this.priceIcon = priceIcon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getTopLabel() {
        return topLabel;
    }

    public void setTopLabel(String topLabel) {
        this.topLabel = topLabel;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public MicroGoodsBean.GroupBuyEntity getGroupBuyEntity() {
        return groupBuyEntity;
    }

    public void setGroupBuyEntity(MicroGoodsBean.GroupBuyEntity groupBuyEntity) {
        this.groupBuyEntity = groupBuyEntity;
    }

    public long getGroupV2Price() {
        // Returns -1 when groupBuyEntity is null; otherwise it returns the int group price widened
        // to long. This value is separate from the groupBuyPrice field, which getGroupBuyPrice
        // returns as stored.
        return groupBuyEntity != null ? groupBuyEntity.getGroupPrice() : -1;
    }

    public long getOriginSellPrice() {
        // Returns -1 when priceMap is null, the same fallback that getGroupV2Price uses.
        return priceMap != null ? priceMap.getOriginSellPrice() : -1;
    }

    public GoodsDetailBean.PriceMap getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(GoodsDetailBean.PriceMap priceMap) {
        this.priceMap = priceMap;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }
}
