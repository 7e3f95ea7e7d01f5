/*
 * Serializable set of poster sharing parameters passed between screens: poster identity and type,
 * images, share link, display flags, timing and scale values. Many members are second names for
 * the same storage, so setters under different names write one field. For example, setPosterId,
 * setSharePosition and setPageName all write posterId, and whichever runs last decides what every
 * matching getter returns. getShareUrl and getProtectedLink return the stored link with an
 * assistPlatform query parameter appended when it is missing, then pass the result through
 * replaceKeys.
 */
package com.dorrotor.base_lib.constant;

import android.net.Uri;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.TextReplaceUtils;

import java.io.Serializable;
import java.util.List;

public class SharePosterParams implements Serializable {
    public boolean showQrCode;

    public String posterId;
    public int posterType;

    public String imageUrl;
    public String[] images;
    public String url; // 分享链接
    /**
     * Starts true, unlike the other flags; the knowledge price switches below share this field.
     */
    public boolean shareable = true;
    public double scaleX;
    public double scaleY;

    public String coverUrl;
    public long createTime;

    public String title;
    public String desc;

    public long expireTime;
    public long startTime;

    public String shareChannel;

    /**
     * 给海报带上作品图片信息
     */
    public List<String> imageList;

    public void setShowQrCode(boolean showQrCode) {
        this.showQrCode = showQrCode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public void setPosterType(int posterType) {
        this.posterType = posterType;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 补充链接中的assistPlatform查询参数
     */
    public final String buildAssistUrl() {
        // url must be non-null here. The check is a plain substring match, so the word anywhere in
        // the link, not only as a query key, leaves the link unchanged.
        if (!url.contains("assistPlatform")) {
            // The value depends on which app is running: companion for the companion app, mainapp
            // otherwise. For example, /p?id=1 in the main app becomes
            // /p?id=1&assistPlatform=mainapp.
            boolean companion = AppUtils.isCompanionApp(BaseApplication.getInstance().getApplicationContext());
            return Uri.parse(url).buildUpon().appendQueryParameter("assistPlatform", companion ? "companion" : "mainapp").build().toString();
        } else {
            return url;
        }
    }

    public String getDesc() {
        return desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public double getScaleY() {
        return scaleY;
    }

    public double getScaleX() {
        return scaleX;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String[] getImages() {
        return images;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getShareUrl() {
        // Builds the assist link first, then runs replaceKeys on the whole result.
        return TextReplaceUtils.replaceKeys(buildAssistUrl());
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPosterId() {
        return posterId;
    }

    public int getPosterType() {
        return posterType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowQrCode() {
        return showQrCode;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    // Other names of the fields above, as the poster views, trackers and pages use them.

    public String price;
    public int sourceType;
    public boolean videoPoster;

    /** The poster type (posterType): 1 knowledge, 3 audio, 7 fixed image, ... */
    public int getShareType() {
        return posterType;
    }

    public void setShareType(int shareType) {
        this.posterType = shareType;
    }

    public String getImgUrl() {
        return imageUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imageUrl = imgUrl;
    }

    /** The link the QR code carries: {@link #getShareUrl()}. */
    public String getProtectedLink() {
        // Reads the same url field that setUrl, setLink, setShareUrl and setQrCodeUrl all write.
        return getShareUrl();
    }

    public void setLink(String link) {
        // setUrl, setLink, setShareUrl and setQrCodeUrl all write url, so the last call wins.
        this.url = link;
    }

    public void setShareUrl(String shareUrl) {
        this.url = shareUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.url = qrCodeUrl;
    }

    /** The goods id, kept in startTime. */
    public long getGoodsId() {
        return startTime;
    }

    public void setGoodsId(long goodsId) {
        // Overwrites startTime, so a later setStartTime replaces the goods id, and getStartTime
        // returns the goods id too.
        this.startTime = goodsId;
    }

    /** The goods name, kept in shareChannel. */
    public String getGoodsName() {
        return shareChannel;
    }

    public void setGoodsName(String goodsName) {
        // Shares shareChannel with setShareChannel, so the two overwrite each other.
        this.shareChannel = goodsName;
    }

    /** The page the poster is shared from, kept in posterId. */
    public String getSharePosition() {
        return posterId;
    }

    public void setSharePosition(String sharePosition) {
        this.posterId = sharePosition;
    }

    /**
     * A third name for posterId, next to setPosterId and setSharePosition.
     */
    public void setPageName(String pageName) {
        this.posterId = pageName;
    }

    /** The goods tags, kept in imageList. */
    public List<String> getGoodsTagList() {
        return imageList;
    }

    /** Goods sell price (yuan), kept in scaleX. */
    public double getGoodsSellPrice() {
        return scaleX;
    }

    public void setSellPrice(double sellPrice) {
        // Writes scaleX, which both getScaleX and getGoodsSellPrice read.
        this.scaleX = sellPrice;
    }

    public void setOriginPrice(double originPrice) {
        // Writes scaleY, which is read back through getGoodsOriginPrice or getScaleY.
        this.scaleY = originPrice;
    }

    public void setTagList(List<String> tagList) {
        this.imageList = tagList;
    }

    public void setFormattedPrice(String formattedPrice) {
        // price is the one pricing field with its own storage; setPrice writes it too.
        this.price = formattedPrice;
    }

    /** Goods original price (yuan), kept in scaleY. */
    public double getGoodsOriginPrice() {
        return scaleY;
    }

    /** Knowledge original price (cents), kept in expireTime. */
    public long getOriginPrice() {
        // Shares expireTime, so setExpireTime and setOriginalPrice overwrite each other.
        return expireTime;
    }

    public void setOriginalPrice(long originalPrice) {
        this.expireTime = originalPrice;
    }

    /** Knowledge sell price (cents), kept in createTime. */
    public long getSellPrice() {
        // Reads createTime, which setCreateTime writes.
        return createTime;
    }

    /** Whether the knowledge price shows, kept in shareable. */
    public boolean isShowKnowledgePrice() {
        return shareable;
    }

    public void setShowKnowledgePrice(boolean showKnowledgePrice) {
        this.shareable = showKnowledgePrice;
    }

    /**
     * Same as setShowKnowledgePrice; both overwrite the shareable flag that isShareable also
     * reads.
     */
    public void setShowPrice(boolean showPrice) {
        this.shareable = showPrice;
    }

    /** Whether the promotion QR code shows, kept in showQrCode. */
    public void setHasPromotion(boolean hasPromotion) {
        // setShowQrCode and this setter overwrite each other, and isShowQrCode reads the result.
        this.showQrCode = hasPromotion;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * videoPoster and sourceType have their own fields and no other names.
     */
    public boolean isVideoPoster() {
        return videoPoster;
    }

    public void setVideoPoster(boolean videoPoster) {
        this.videoPoster = videoPoster;
    }
}
