/*
 * Holds one goods card of server data as plain fields, and also acts as a UrlProvider whose
 * buildUrl joins the base API URL, "goods/" and goodsId. Prices are whole numbers, kept as long.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.config.ApiUrls;
import app.url.UrlProvider;

/**
 * One goods card of the "open membership" guide: picture, title, member price and original price
 * (in fen), opening the goods page when tapped.
 */
@Keep
public class MicroGuideOpenMemItemBean implements UrlProvider {

    private String goodsId;
    private String title;
    private String image;
    private long memberPrice;
    private long originSellPrice;

    @Override
    public String buildUrl() {
        // Without a goodsId it returns an empty string rather than a URL ending in "goods/".
        if (TextUtils.isEmpty(goodsId)) {
            return "";
        }
        return ApiUrls.baseUrl() + "goods/" + goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(long memberPrice) {
        this.memberPrice = memberPrice;
    }

    public long getOriginSellPrice() {
        return originSellPrice;
    }

    public void setOriginSellPrice(long originSellPrice) {
        this.originSellPrice = originSellPrice;
    }
}
