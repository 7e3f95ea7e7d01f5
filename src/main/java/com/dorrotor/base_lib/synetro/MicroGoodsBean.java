/*
 * Holds one goods item for a list or card, with setters and getters for its listing, price, stock
 * and label data plus several derived checks. Display helpers pick between fields: getTitle1 and
 * getTitle2 fall back to name and subName, getGoodsImageUrl falls back from image to the first
 * picture, and the price helpers return -1 when their nested object is absent. isDistGoods,
 * showVideoTag and isTaxFreeBoolean share one Extension object, parsed on first use from the
 * extension JSON string. buildUrl turns goodsId and activityId into the goods page address that
 * UrlProvider requires.
 */
package com.dorrotor.base_lib.synetro;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.config.ApiUrls;
import app.url.UrlProvider;

import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

@Keep
public class MicroGoodsBean implements UrlProvider {

    private boolean virtual;
    private int syneTroDataId;
    private long originalPrice;
    private long goodsId;
    private String markImage;
    private long sellPrice;
    private String bgImage;
    private long activityId;
    /**
     * -1 marks the status as not yet set, which keeps it distinct from a status explicitly set to
     * 0.
     */
    private int activityStatus = -1;
    private int id;
    private int stock;
    private String image;
    private String priceIcon;
    private String title1;
    private String forAge;
    private List<String> goodsDescList;
    private String title2;
    private String title3;
    private String title4;
    private long appPrice;
    private long memberBuySaveAmount;
    private String _t;
    /**
     * showSaleReminder compares this with System.currentTimeMillis, so it is read as epoch
     * milliseconds.
     */
    private long onsale_time;
    private long oldUserAppPrice;
    private String name;
    private String subName;
    private int status;
    private List<String> pictures;
    /**
     * Defaults to -1, so isNewUser, isNewUserActivity and isActivityGoods report false until a
     * value of 1 is set.
     */
    private int activityJoinUser = -1;
    private int addCart;
    private String leftLabel;
    private String rightLabel;
    /**
     * Comes from the goods detail network model and is read only through the null-checked price
     * helpers below.
     */
    private GoodsDetailBean.PriceMap priceMap;
    private GroupBuyEntity groupBuyEntity;
    private String extension;
    private int skuTaxFree;
    private Integer testStatus;
    private Long testId;
    private String algoId;
    /**
     * A boxed Boolean that setTimeLimitV2 may set to null; getTimeLimitV2 turns null into false.
     */
    private Boolean isTimeLimitV2 = false;
    private CopyWritingInfo copyWritingInfo;
    private boolean supportHot = false;
    private int hotTag = 0;
    private String mixedPageId;
    /**
     * Stored as an int flag; canAddCartBool treats only 1 as true, so 0, 2 or -1 all mean the item
     * cannot be added.
     */
    private int canAddCart = 0;
    private List<String> sellPoints;
    // 购物车图标
    private int cartResource;

    @Override
    public String buildUrl() {
        // For example, goodsId 123 with activityId 45 gives baseUrl + "goods/123/45"; with
        // activityId 0 or below the suffix is dropped and the result is baseUrl + "goods/123".
        String url = ApiUrls.baseUrl() + "goods/" + getGoodsId();
        return getActivityId() > 0 ? url + "/" + getActivityId() : url;
    }

    //活动商品
    public boolean isActivityGoods() {
        // Either condition is enough: an item with activityId 0 but activityJoinUser 1 still
        // counts as activity goods, although buildUrl then adds no activity segment.
        return activityId > 0 || activityJoinUser == 1;
    }

    //临时获取
    private Extension mExtension;

    @Keep
    public static class Extension {
        //视频地址
        private String videoUrl;
        //3:分销
        private int channel;
        //是否免税, 1:免税
        private String taxFree;


        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getTaxFree() {
            return taxFree;
        }

        public void setTaxFree(String taxFree) {
            this.taxFree = taxFree;
        }
    }

    public void set_t(String _t){
        this._t = _t;
    }

    public void setActivityJoinUser(int activityJoinUser) {
        this.activityJoinUser = activityJoinUser;
    }

    public int getActivityJoinUser(){
        return activityJoinUser;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public void setSyneTroDataId(int syneTroDataId) {
        this.syneTroDataId = syneTroDataId;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setMarkImage(String markImage) {
        this.markImage = markImage;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPriceIcon(String priceIcon) {
        this.priceIcon = priceIcon;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setForAge(String forAge) {
        this.forAge = forAge;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    public void setMemberBuySaveAmount(long memberBuySaveAmount) {
        this.memberBuySaveAmount = memberBuySaveAmount;
    }

    public void setOnsale_time(long onsale_time) {
        this.onsale_time = onsale_time;
    }

    public void setOldUserAppPrice(long oldUserAppPrice) {
        this.oldUserAppPrice = oldUserAppPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public int getSyneTroDataId() {
        return syneTroDataId;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getMarkImage() {
        return markImage;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public String getBgImage() {
        return bgImage;
    }

    public long getActivityId() {
        return activityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getId() {
        return id;
    }

    public int getStock() {
        return stock;
    }

    /**
     * 兼容新老字段
     * 1. image 字段存在：返回image
     * 2. image 不存在，pictures 存在：取第一个返回
     * 3. 以上两个字段都不存在，返回空串
     */
    public String getGoodsImageUrl() {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty image string falls
        // through to pictures.
        if (!TextUtils.isEmpty(image)) {
            return image;
        } else {
            if (!CollectionUtils.isCollectionEmpty(pictures)) {
                // Only the first picture is used, and it is returned as stored.
                return pictures.get(0);
            }
        }
        return "";
    }

    public String getImage() {
        return image;
    }

    public String getPriceIcon() {
        return priceIcon;
    }

    public String getTitle1() {
        // A non-empty title1 wins; otherwise name is returned, and name may itself be null.
        return TextUtils.isEmpty(title1) ? name : title1;
    }

    public void setTimeLimitV2(Boolean isTimeLimitV2) {
        this.isTimeLimitV2 = isTimeLimitV2;
    }

    public Boolean getTimeLimitV2() {
        // Unboxes without risk of null: null and false both give false, so callers never receive
        // null from this getter.
        return isTimeLimitV2 != null && isTimeLimitV2;
    }

    public String getForAge() {
        return forAge;
    }

    public List<String> getGoodsDescList() {
        return goodsDescList;
    }

    public void setGoodsDescList(List<String> goodsDescList) {
        this.goodsDescList = goodsDescList;
    }

    public String getTitle2() {
        // Uses the same fallback rule as getTitle1, returning subName when title2 is null or
        // empty.
        return TextUtils.isEmpty(title2) ? subName : title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    public long getAppPrice() {
        return appPrice;
    }

    public long getMemberBuySaveAmount() {
        return memberBuySaveAmount;
    }

    public String get_t() {
        return _t;
    }

    public long getOnsale_time() {
        return onsale_time;
    }

    public long getOldUserAppPrice() {
        return oldUserAppPrice;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getPictures() {
        return pictures;
    }

    //显示抢购提醒
    public boolean showSaleReminder() {
        // Both checks must hold: a non-activity item never shows the reminder, and once the clock
        // passes onsale_time the next call returns false, since nothing here caches the result.
        return activityId > 0 && onsale_time > System.currentTimeMillis();
    }

    //新用户专享
    public boolean isNewUser() {
        return activityJoinUser == 1;
    }

    /**
     * Returns exactly the same result as isNewUser.
     */
    public boolean isNewUserActivity() {
        return activityJoinUser == 1;
    }

    public boolean needShowSoldOut() {
        // Negative stock also counts as sold out, and because stock defaults to 0, an item whose
        // stock was never set reports sold out.
        return stock <= 0;
    }

    public String getLeftLabel() {
        return leftLabel;
    }

    public String getRightLabel() {
        return rightLabel;
    }

    public void setLeftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
    }

    public void setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
    }

    public boolean hasLeftRightLabel() {
        // True when at least one label is non-empty; null and "" both count as absent.
        return !TextUtils.isEmpty(leftLabel) || !TextUtils.isEmpty(rightLabel);
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public GroupBuyEntity getGroupBuyEntity() {
        return groupBuyEntity;
    }

    public void setGroupBuyEntity(GroupBuyEntity groupBuyEntity) {
        this.groupBuyEntity = groupBuyEntity;
    }

    @Keep
    public static class GroupBuyEntity {
        private int groupPrice;
        private int sellPrice;
        private int skuId;

        public int getGroupPrice() {
            return groupPrice;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }

        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }
    }

    public long getGroupPrice() {
        // -1 signals that there is no group-buy data; otherwise the int group price is widened to
        // long and returned unchanged.
        return groupBuyEntity != null ? groupBuyEntity.getGroupPrice() : -1;
    }

    public long getMemberPrice() {
        // All three priceMap helpers return -1 when priceMap is null; otherwise the value comes
        // straight from GoodsDetailBean.PriceMap.
        return priceMap != null ? priceMap.getMemberPrice() : -1;
    }

    public long getMemberPredictPrice() {
        return priceMap != null ? priceMap.getMemberPredictPrice() : -1;
    }

    public long getOriginSellPrice() {
        return priceMap != null ? priceMap.getOriginSellPrice() : -1;
    }

    public GoodsDetailBean.PriceMap getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(GoodsDetailBean.PriceMap priceMap) {
        this.priceMap = priceMap;
    }

    public boolean isSupportHot() {
        return supportHot;
    }

    public void setSupportHot(boolean supportHot) {
        this.supportHot = supportHot;
    }

    public int getHotTag() {
        return hotTag;
    }

    public void setHotTag(int hotTag) {
        this.hotTag = hotTag;
    }

    public String getMixedPageId() {
        return mixedPageId;
    }

    public void setMixedPageId(String mixedPageId) {
        this.mixedPageId = mixedPageId;
    }

    public void setTestStatus(Integer testStatus) {
        this.testStatus = testStatus;
    }

    public Integer getTestStatus() {
        return testStatus;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public Long getTestId() {
        return testId;
    }

    public String getAlgoId() {
        return algoId;
    }

    public void setAlgoId(String algoId) {
        this.algoId = algoId;
    }

    public CopyWritingInfo getCopyWritingInfo() {
        return copyWritingInfo;
    }

    public void setCopyWritingInfo(CopyWritingInfo copyWritingInfo) {
        this.copyWritingInfo = copyWritingInfo;
    }

    // 判断渠道
    public boolean isDistGoods() {
        // A null or empty extension returns before any parse and leaves mExtension untouched.
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        if (mExtension == null){
            mExtension = JsonUtils.fromJson2(extension, Extension.class);
        }
        // Channel 3 marks distribution according to the Extension field comment; any other
        // channel, or a null parse result, gives false.
        if (mExtension != null && mExtension.getChannel() == 3) {
            return true;
        }
        return false;
    }

    // 判断是否有视频
    public boolean showVideoTag() {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        if (mExtension == null){
            mExtension = JsonUtils.fromJson2(extension, Extension.class);
        }
        // The video tag shows only when the parsed videoUrl is non-empty.
        if (mExtension != null && !TextUtils.isEmpty(mExtension.getVideoUrl())) {
            return true;
        }
        return false;
    }

    public boolean isStatusNoValue() {
        // The status checks cover the values 0, 2 and 4; any other status makes all three return
        // false.
        return status == 0;
    }

    /**
     * 商品下架
     */
    public boolean isStatusOffShelves() {
        return status == 2;
    }

    /**
     * 商品被删除
     */
    public boolean isStatusRemoved() {
        return status == 4;
    }

    /**
     * 免税
     */
    public int getSkuTaxFree() {
        return skuTaxFree;
    }

    public void setSkuTaxFree(int skuTaxFree) {
        this.skuTaxFree = skuTaxFree;
    }

    /**
     * skuTaxFree 不为 1 时，根据 extension 中的 taxFree 判断
     */
    public boolean isTaxFreeBoolean() {
        // When skuTaxFree is 1 the goods are tax-free and the extension is never parsed. For any
        // other skuTaxFree value the result depends only on the tax-free flag inside the extension
        // JSON.
        boolean isTax = this.skuTaxFree == 1;
        if (this.skuTaxFree != 1) {
            // Unlike isDistGoods and showVideoTag, this method still hands an empty but non-null
            // extension string to the parser.
            if (this.extension != null) {
                if (this.mExtension == null) {
                    this.mExtension = JsonUtils.fromJson2(extension, Extension.class);
                }
                // Comparing the literal "1" against the value is null-safe, so a missing taxFree
                // gives false.
                isTax = this.mExtension != null && "1".equals(this.mExtension.getTaxFree());
            }
        }

        return isTax;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw title1 and title2 fields rather than the getter fallbacks; goodsDescList
        // and the parsed mExtension are left out.
        return "MicroGoodsBean{" +
                "virtual=" + virtual +
                ", syneTroDataId=" + syneTroDataId +
                ", originalPrice=" + originalPrice +
                ", goodsId=" + goodsId +
                ", markImage='" + markImage + '\'' +
                ", sellPrice=" + sellPrice +
                ", bgImage='" + bgImage + '\'' +
                ", activityId=" + activityId +
                ", activityStatus=" + activityStatus +
                ", id=" + id +
                ", stock=" + stock +
                ", image='" + image + '\'' +
                ", priceIcon='" + priceIcon + '\'' +
                ", title1='" + title1 + '\'' +
                ", forAge='" + forAge + '\'' +
                ", title2='" + title2 + '\'' +
                ", title3='" + title3 + '\'' +
                ", title4='" + title4 + '\'' +
                ", appPrice=" + appPrice +
                ", memberBuySaveAmount=" + memberBuySaveAmount +
                ", _t='" + _t + '\'' +
                ", onsale_time=" + onsale_time +
                ", oldUserAppPrice=" + oldUserAppPrice +
                ", name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", status=" + status +
                ", pictures=" + pictures +
                ", activityJoinUser=" + activityJoinUser +
                ", addCart=" + addCart +
                ", leftLabel='" + leftLabel + '\'' +
                ", rightLabel='" + rightLabel + '\'' +
                ", priceMap=" + priceMap +
                ", groupBuyEntity=" + groupBuyEntity +
                ", extension='" + extension + '\'' +
                ", skuTaxFree=" + skuTaxFree +
                ", testStatus=" + testStatus +
                ", testId=" + testId +
                ", algoId='" + algoId + '\'' +
                ", isTimeLimitV2=" + isTimeLimitV2 +
                ", copyWritingInfo=" + copyWritingInfo +
                ", supportHot=" + supportHot +
                ", hotTag=" + hotTag +
                ", mixedPageId='" + mixedPageId + '\'' +
                ", canAddCart=" + canAddCart +
                ", sellPoints=" + sellPoints +
                ", cartResource=" + cartResource +
                '}';
    }

    public boolean canAddCartBool() {
        // Only the exact value 1 allows the add-to-cart action.
        return this.canAddCart == 1;
    }

    public int getCanAddCart() {
        return canAddCart;
    }

    public void setCanAddCart(int canAddCart) {
        this.canAddCart = canAddCart;
    }

    public List<String> getSellPoints() {
        return sellPoints;
    }

    public void setSellPoints(List<String> sellPoints) {
        this.sellPoints = sellPoints;
    }

    public int getAddCart() {
        return addCart;
    }

    public void setAddCart(int addCart) {
        this.addCart = addCart;
    }

    public void setCartResource(@DrawableRes int cartResource) {
        this.cartResource = cartResource;
    }

    public int getCartResource() {
        return cartResource;
    }

    /**
     * Holds the marketing copy shown with the goods; startTime and endTime are stored here, but
     * nothing in this class compares them with the clock.
     */
    @Keep
    public static class CopyWritingInfo {
        private String bgImageForComponent;
        private String priceUnit;
        private String bgImageForDetail;
        private String price;
        private String copyWritingForMarket1;
        private long startTime;
        private String copyWriting;
        private long endTime;
        private String copyWritingForMarket2;
        private String imageForTopLeft;
        private String fontColor;
        private int status;

        public String getBgImageForComponent() {
            return bgImageForComponent;
        }

        public void setBgImageForComponent(String bgImageForComponent) {
            this.bgImageForComponent = bgImageForComponent;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getBgImageForDetail() {
            return bgImageForDetail;
        }

        public void setBgImageForDetail(String bgImageForDetail) {
            this.bgImageForDetail = bgImageForDetail;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCopyWritingForMarket1() {
            return copyWritingForMarket1;
        }

        public void setCopyWritingForMarket1(String copyWritingForMarket1) {
            this.copyWritingForMarket1 = copyWritingForMarket1;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getCopyWritingForMarket2() {
            return copyWritingForMarket2;
        }

        public void setCopyWritingForMarket2(String copyWritingForMarket2) {
            this.copyWritingForMarket2 = copyWritingForMarket2;
        }

        public String getImageForTopLeft() {
            return imageForTopLeft;
        }

        public void setImageForTopLeft(String imageForTopLeft) {
            this.imageForTopLeft = imageForTopLeft;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public int getFontColorInt() {
            try {
                // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB"; for example,
                // "#FF0000" gives opaque red.
                return Color.parseColor(fontColor);
            } catch (Exception exception) {
                // Any exception from parsing, such as one raised by a malformed string, falls back
                // to white, so callers always get a usable color int.
                return Color.WHITE;
            }
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @NonNull
        @Override
        public String toString() {
            return "CopyWritingInfo{" +
                    "bgImageForComponent='" + bgImageForComponent + '\'' +
                    ", priceUnit='" + priceUnit + '\'' +
                    ", bgImageForDetail='" + bgImageForDetail + '\'' +
                    ", price='" + price + '\'' +
                    ", copyWritingForMarket1='" + copyWritingForMarket1 + '\'' +
                    ", startTime=" + startTime +
                    ", copyWriting='" + copyWriting + '\'' +
                    ", endTime=" + endTime +
                    ", copyWritingForMarket2='" + copyWritingForMarket2 + '\'' +
                    ", imageForTopLeft='" + imageForTopLeft + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

}
