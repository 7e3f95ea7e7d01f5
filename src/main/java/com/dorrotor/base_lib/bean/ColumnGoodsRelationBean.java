/*
 * Holds one goods record for a column as plain mutable state: identity and display text, goods
 * fields, price and flag numbers, nested promotion and pricing objects, and per-user values such
 * as purchase state and play progress. Nothing is computed here. Each setter overwrites its field
 * and each getter returns it, boxed in some cases, so callers may fill and read an instance in any
 * order. Several numeric properties expose Long or Integer types over primitive fields. toString
 * renders most fields into one string.
 */
package com.dorrotor.base_lib.bean;

import java.util.ArrayList;

public class ColumnGoodsRelationBean {

    /**
     * Primitive, so an unset id reads as 0; getId boxes it into a Long on each call.
     */
    private long id;

    private String name;
    private String subtitle;
    private String frontCover;
    private int type;
    private String tag;
    private String contentId;
    private String trialContentId;
    /**
     * The only boxed flag field, so it stays null until one of its two setter pairs assigns it;
     * getContainOutline and isIsContainOutline both read this same field.
     */
    private Boolean isContainOutline;

    private String detailId;
    private String publishDate;
    private String createTime;
    private String updateTime;

    /**
     * goodsId and the other int fields default to 0 when no setter has run, so an unset value
     * cannot be told apart from an explicit 0.
     */
    private int goodsId;
    private String goodsName;
    private String goodsSubtitle;
    private String goodsFrontCover;
    private int goodsType;

    /**
     * Both prices are plain long values; the class applies no scaling, rounding or range check to
     * them.
     */
    private long amount;
    private long originalPrice;
    private int isFree;
    private int sourceId;
    private int status;
    private long topicId;
    private int isEnd;
    private int periods;
    private String duration;

    /**
     * The nested objects and the list start out null and are stored by reference, so later changes
     * the caller makes to them show through this bean.
     */
    private FissionDetailBean fissionDetail;
    private GroupBuyInfoDetail groupBuyInfoDetail;
    private ArrayList<ActivityPriceInfo> activityPriceInfoList;

    private NewUserActivityPrice newUserActivityPrice;
    private MemberPrice memberPrice;


    /**
     * Per-user state on the same record; setPlayPercent stores any float without a range check.
     */
    private boolean isBuy;
    private float playPercent;

    /**
     * These three seckill and background objects are held like the others but are not part of the
     * toString output.
     */
    private SecKillbackgroundVoBean secKillbackgroundVo;
    private CourseSeckillVoBean courseSeckillVo;
    private BackgroundVoBean backgroundVo;


    /**
     * Nothing here ties this flag to whether activityPriceInfoList is null or empty; the two are
     * set independently.
     */
    private int activityPriceFlag;
    /**
     * The m-prefixed field is reached through getMemberInfoBean and setMemberInfoBean, and
     * toString leaves it out.
     */
    private MemberInfoBean mMemberInfoBean;
    private boolean isCountTry;
    /**
     * subscribersStr and subscribers are set independently, so the text is not derived from the
     * count and the two can disagree.
     */
    private String subscribersStr;
    private int subscribers;

    /**
     * Uses the is/set naming over the isBuy field, so the matching setter is setBuy rather than
     * setIsBuy.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    /**
     * Returns the primitive id autoboxed, so the result is never null and an unset id gives 0L.
     */
    public Long getId() {
        return id;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; a primitive argument such
     * as setId(5L) binds to the long overload below instead.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGoodsFrontCover() {
        return goodsFrontCover;
    }

    public void setGoodsFrontCover(String goodsFrontCover) {
        this.goodsFrontCover = goodsFrontCover;
    }

    /**
     * Follows the same pattern as getId: it never returns null and gives 0 when unset.
     */
    public Long getAmount() {
        return amount;
    }

    /**
     * A null Long fails on unboxing here, as in every boxed setter of this class; primitive
     * arguments go to setAmount(long).
     */
    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Widens the int field to Integer. The same pair of Integer and int setters exists for status,
     * goodsType, goodsId and isFree, and each Integer setter throws NullPointerException on null.
     */
    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Unlike the boxed getters nearby, this returns a primitive int even though setGoodsId also
     * has an Integer overload.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public BackgroundVoBean getBackgroundVo() {
        return backgroundVo;
    }

    public void setBackgroundVo(BackgroundVoBean backgroundVo) {
        this.backgroundVo = backgroundVo;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getGoodsSubtitle() {
        return goodsSubtitle;
    }

    public void setGoodsSubtitle(String goodsSubtitle) {
        this.goodsSubtitle = goodsSubtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public SecKillbackgroundVoBean getSecKillbackgroundVo() {
        return secKillbackgroundVo;
    }

    public CourseSeckillVoBean getCourseSeckillVo() {
        return courseSeckillVo;
    }

    public void setCourseSeckillVo(CourseSeckillVoBean courseSeckillVo) {
        this.courseSeckillVo = courseSeckillVo;
    }

    public void setSecKillbackgroundVo(SecKillbackgroundVoBean secKillbackgroundVo) {
        this.secKillbackgroundVo = secKillbackgroundVo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public FissionDetailBean getFissionDetail() {
        return fissionDetail;
    }

    public void setFissionDetail(FissionDetailBean fissionDetail) {
        this.fissionDetail = fissionDetail;
    }

    public GroupBuyInfoDetail getGroupBuyInfoDetail() {
        return groupBuyInfoDetail;
    }

    public void setGroupBuyInfoDetail(GroupBuyInfoDetail groupBuyInfoDetail) {
        this.groupBuyInfoDetail = groupBuyInfoDetail;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public NewUserActivityPrice getNewUserActivityPrice() {
        return newUserActivityPrice;
    }

    public void setNewUserActivityPrice(NewUserActivityPrice newUserActivityPrice) {
        this.newUserActivityPrice = newUserActivityPrice;
    }

    public MemberPrice getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(MemberPrice memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }

    public int getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(int subscribers) {
        this.subscribers = subscribers;
    }

    public float getPlayPercent() {
        return playPercent;
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
    }

    public int getActivityPriceFlag() {
        return activityPriceFlag;
    }

    public void setActivityPriceFlag(int activityPriceFlag) {
        this.activityPriceFlag = activityPriceFlag;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this bean's
     * list; it is null until set.
     */
    public ArrayList<ActivityPriceInfo> getActivityPriceInfoList() {
        return activityPriceInfoList;
    }

    public void setActivityPriceInfoList(ArrayList<ActivityPriceInfo> activityPriceInfoList) {
        this.activityPriceInfoList = activityPriceInfoList;
    }


    public MemberInfoBean getMemberInfoBean() {
        return mMemberInfoBean;
    }

    public void setMemberInfoBean(MemberInfoBean mMemberInfoBean) {
        this.mMemberInfoBean = mMemberInfoBean;
    }

    /**
     * Uses the same is/set naming as isBuy, with setCountTry as the setter for the isCountTry
     * field.
     */
    public boolean isCountTry() {
        return isCountTry;
    }

    public void setCountTry(boolean countTry) {
        isCountTry = countTry;
    }


    public String getTrialContentId() {
        return trialContentId;
    }

    public void setTrialContentId(String trialContentId) {
        this.trialContentId = trialContentId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the Boolean object, so callers must handle null before unboxing it in a condition.
     */
    public Boolean getContainOutline() {
        return isContainOutline;
    }

    public void setContainOutline(Boolean containOutline) {
        isContainOutline = containOutline;
    }

    /**
     * A second accessor pair on isContainOutline; a value set through either setter is visible
     * through both getters.
     */
    public Boolean isIsContainOutline() {
        return isContainOutline;
    }

    public void setIsContainOutline(Boolean isContainOutline) {
        this.isContainOutline = isContainOutline;
    }

    @Override
    public String toString() {
        // Concatenation prints null references as the text null and prints nested beans through
        // their own toString.
        return "ColumnGoodsRelationBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", frontCover='" + frontCover + '\'' +
                ", type=" + type +
                ", tag='" + tag + '\'' +
                ", contentId='" + contentId + '\'' +
                ", trialContentId='" + trialContentId + '\'' +
                ", isContainOutline=" + isContainOutline +
                ", detailId='" + detailId + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsSubtitle='" + goodsSubtitle + '\'' +
                ", goodsFrontCover='" + goodsFrontCover + '\'' +
                ", goodsType=" + goodsType +
                ", isEnd=" + isEnd +
                ", isBuy=" + isBuy +
                ", periods=" + periods +
                ", subscribers=" + subscribers +
                ", amount=" + amount +
                ", originalPrice=" + originalPrice +
                ", isFree=" + isFree +
                ", sourceId=" + sourceId +
                ", status=" + status +
                ", topicId=" + topicId +
                ", duration='" + duration + '\'' +
                ", fissionDetail=" + fissionDetail +
                ", groupBuyInfoDetail=" + groupBuyInfoDetail +
                ", activityPriceInfoList=" + activityPriceInfoList +
                ", subscribersStr='" + subscribersStr + '\'' +
                ", playPercent=" + playPercent +
                ", activityPriceFlag=" + activityPriceFlag +
                ", newUserActivityPrice=" + newUserActivityPrice +
                ", memberPrice=" + memberPrice +
                ", isCountTry=" + isCountTry +
                '}';
    }
}
