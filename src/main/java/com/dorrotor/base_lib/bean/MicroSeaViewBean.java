/*
 * Holds one goods entry's display data: texts, colours, image references and prices, all kept as
 * strings, plus numeric ids and a status code. Besides plain accessors it turns the status code
 * into four yes-or-no checks. As a UrlProvider, it builds a goods address from the goods id and an
 * optional activity id. MicroSeaViewListBean keeps a list of these entries alongside styling
 * shared by the whole list.
 */
package com.dorrotor.base_lib.bean;

import app.config.ApiUrls;
import app.url.UrlProvider;

public class MicroSeaViewBean implements UrlProvider {
    private String buttonBackgroundImage;
    private String buyButtonText;
    /**
     * Kept apart from goodsId; buildUrl() reads goodsId and never this field.
     */
    private long id;
    /**
     * Status code read by the four status checks below; they test only the codes 0, 2, 4 and 5, so
     * any other value makes all four return false.
     */
    private long goodsStatus;
    private String goodsImage;
    private String goodsName;
    /**
     * Its accessors are getIsShowMarketingPriceLine and setIsShowMarketingPriceLine rather than
     * the isX form.
     */
    private boolean isShowMarketingPriceLine;
    private String leftTopIconBgImage;
    private String leftTopIconText;
    private String leftTopIconWordColor;
    private long goodsId;
    private String mixedPageId;
    /**
     * Two String fields on one declaration, each with its own getter and setter.
     */
    private String memberCardText,memberCardTextColor;
    /**
     * Prices from here down are strings passed through unchanged; this class does no parsing,
     * rounding or formatting of them.
     */
    private String buyPrice;
    private String buyPriceText;
    private String buyPriceUnit;
    private String buyWordColor;
    private String dailyPrice;
    private String dailyPriceText;
    /**
     * Added to the URL by buildUrl() only when above zero; 0, the default, or a negative value
     * leaves it out.
     */
    private long activityId;
    private String marketingPrice;
    private String marketingPriceText;
    private String savePrice;
    private String tags;

    public long getActivityId() {
        return activityId;
    }

    public String getButtonBackgroundImage() {
        return buttonBackgroundImage;
    }

    public String getBuyButtonText() {
        return buyButtonText;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getBuyPriceText() {
        return buyPriceText;
    }

    public String getBuyPriceUnit() {
        return buyPriceUnit;
    }

    public String getBuyWordColor() {
        return buyWordColor;
    }

    public String getDailyPrice() {
        return dailyPrice;
    }

    public String getDailyPriceText() {
        return dailyPriceText;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getGoodsStatus() {
        return goodsStatus;
    }

    public long getId() {
        return id;
    }

    public boolean getIsShowMarketingPriceLine() {
        return isShowMarketingPriceLine;
    }

    public String getLeftTopIconBgImage() {
        return leftTopIconBgImage;
    }

    public String getLeftTopIconText() {
        return leftTopIconText;
    }

    public String getLeftTopIconWordColor() {
        return leftTopIconWordColor;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public String getMarketingPriceText() {
        return marketingPriceText;
    }

    public String getMemberCardText() {
        return memberCardText;
    }

    public String getMemberCardTextColor() {
        return memberCardTextColor;
    }

    public String getMixedPageId() {
        return mixedPageId;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Each status check compares against one code, so at most one of the four is true for a given
     * status; codes such as 1 or 3 satisfy none.
     */
    public boolean isStatusNoValue(){
        return goodsStatus == 0;
    }
    public boolean isStatusOffShelves(){
        return goodsStatus == 2;
    }


    public boolean isStatusRemoved(){
        return goodsStatus == 4;
    }

    public boolean needShowSoldOut() {
        return goodsStatus == 5;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setButtonBackgroundImage(String buttonBackgroundImage) {
        this.buttonBackgroundImage = buttonBackgroundImage;
    }

    public void setBuyButtonText(String buyButtonText) {
        this.buyButtonText = buyButtonText;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setBuyPriceText(String buyPriceText) {
        this.buyPriceText = buyPriceText;
    }

    public void setBuyPriceUnit(String buyPriceUnit) {
        this.buyPriceUnit = buyPriceUnit;
    }

    public void setBuyWordColor(String buyWordColor) {
        this.buyWordColor = buyWordColor;
    }

    public void setDailyPrice(String dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public void setDailyPriceText(String dailyPriceText) {
        this.dailyPriceText = dailyPriceText;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Any long is accepted; nothing here ties the value to the codes the status checks know.
     */
    public void setGoodsStatus(long goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsShowMarketingPriceLine(boolean isShowMarketingPriceLine) {
        this.isShowMarketingPriceLine = isShowMarketingPriceLine;
    }

    public void setLeftTopIconBgImage(String leftTopIconBgImage) {
        this.leftTopIconBgImage = leftTopIconBgImage;
    }

    public void setLeftTopIconText(String leftTopIconText) {
        this.leftTopIconText = leftTopIconText;
    }

    public void setLeftTopIconWordColor(String leftTopIconWordColor) {
        this.leftTopIconWordColor = leftTopIconWordColor;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setMarketingPriceText(String marketingPriceText) {
        this.marketingPriceText = marketingPriceText;
    }

    public void setMemberCardText(String memberCardText) {
        this.memberCardText = memberCardText;
    }

    public void setMemberCardTextColor(String memberCardTextColor) {
        this.memberCardTextColor = memberCardTextColor;
    }

    public void setMixedPageId(String mixedPageId) {
        this.mixedPageId = mixedPageId;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }



    /**
     * Each call rebuilds the string from the current field values, so later changes to the ids
     * show up in the next result.
     */
    @Override
    public String buildUrl() {
        // goodsId is appended as it stands, so an unset id of 0 still yields a path ending in
        // goods/0.
        String url = ApiUrls.baseUrl() + "goods/" + getGoodsId();
        // Example: goodsId 15 and activityId 7 give the base address followed by goods/15/7, while
        // activityId 0 gives goods/15 with no trailing slash.
        if (getActivityId() > 0){
            url += "/" + getActivityId();
        }
        return url;
    }


}
