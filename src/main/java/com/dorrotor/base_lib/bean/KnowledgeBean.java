/*
 * Holds one course record as plain mutable state. Each field has a getter and a setter that read
 * or overwrite it with no checks, there are no derived values, and there is only the implicit
 * no-argument constructor. Unset primitives keep Java defaults, so an unset isEnd, isPush, isGive
 * or addressEntrance reads as 0, which is the negative case in that field's own comment. Nested
 * beans and lists are stored and handed out by reference. toString produces a one-line dump of
 * most fields for logging.
 */
package com.dorrotor.base_lib.bean;

import java.util.List;

/**
 * Getters return the field itself and setters store the argument as given. A list taken from
 * getRelationGoodsList or getActivityPriceInfoList is the bean's own list, so editing it changes
 * the bean, and a list passed to a setter stays shared with the caller.
 */
public class KnowledgeBean {
    private long id;
    private String name;
    private String subtitle;
    private String frontCover;
    /**
     * isFree and status are raw ints; this class attaches no meaning to their values and does no
     * range check on any int flag.
     */
    private int isFree;
    private int status;
    /**
     * amount and originalPrice are whole-number longs; nothing here converts units or formats
     * them, and each is set independently of the other.
     */
    private long amount; //开课后原价
    private long originalPrice; //开课前原价
    private int type;
    private int sourceType; //课程类型，1自然月，2 数学，3 亲子游戏
    private int isEnd;  //是否完结，0 未完结， 1 完结
    /**
     * Under the comment's encoding, 1 marks a new course and any other value is the latest period
     * number, e.g. periods 12 means updated to period 12.
     */
    private int periods; //1新课 其他 更新至**期
    /**
     * subscribers is the numeric count and subscribersStr a separately supplied display text; they
     * have separate setters and nothing here keeps them in step.
     */
    private int subscribers;
    private int isPush;  //是否推送，0 不推送， 1 推送
    private int isGive; //是否赠送，0不赠送， 1赠送
    /**
     * publishDate, createTime and updateTime are kept as strings exactly as set; nothing in this
     * class parses or compares them.
     */
    private String publishDate;  //发布日期
    private String createTime;
    private String updateTime;
    /**
     * Because the field name already starts with is, its accessors are isBuy() and
     * setBuy(boolean), so the property name derived from them is buy rather than isBuy.
     */
    private boolean isBuy;
    private String contentId; //视频内容id
    private String trialContentId;
    private String textOutlineId;  //文字大纲id
    private String detailId; //底部详情id
    private long courseId;
    private long topicId; //专题id
    private long sourceId; //新课id
    private int addressEntrance;  //是否显示收货地址入口 0 无 1 有
    private String goodsDetailId;
    /**
     * Two accessor pairs, isContainOutline()/setContainOutline and
     * isIsContainOutline()/setIsContainOutline, read and write this one field, so a value set
     * through either setter is what both getters return.
     */
    private boolean isContainOutline;  //是否包含图文大纲
    private String duration;  //课程数学课程时长
    private String activityFlag; //社交营销活动标记 ，如拼团，助力参与中，助力成功
    private FissionDetailBean fissionDetail;
    private GroupBuyInfoDetail groupBuyInfoDetail;
    private String subscribersStr;
    /**
     * Kept as an int rather than a boolean; a bean whose property was never set reads 0, which the
     * comment's encoding treats as non-VIP.
     */
    private int property;  // isVip ,1，vip ,0,非vip
    private boolean tryFlag; //是否可以试看
    private String gameUrl; //小游戏地址
    private String gameImage; //小游戏图片，游戏结束，分享使用
    /**
     * Holds a fraction rather than a percentage, so 1 of 5 subpackages loaded is 0.2f and all 5 is
     * 1.0f; the setter does not clamp it to that range.
     */
    private float playPercent; //游戏资源预加载进度：已加载子包/子包总数（1/5）
    private String afterBuyFlowWindow; //购买后活动时间窗
    /**
     * The default 0 matches neither 1 nor 2, so a bean whose tryType was never set falls in the
     * no-trial case.
     */
    private int tryType; //课程试看模式 1试看免费 2试看段落 其他不可试看
    private String liteUrl;
    private String wxappId;

    /**
     * 活动价扩展，用于显示多个活动价格标签列表
     **/
    private List<ActivityPriceInfo> activityPriceInfoList;

    private List<CombineGoodsBean> relationGoodsList;

    /**
     * Unlike its neighbours this field carries an m prefix, yet its accessors are
     * getMemberInfoBean and setMemberInfoBean, so the property name derived from them is
     * memberInfoBean.
     */
    private MemberInfoBean mMemberInfoBean; //会员价

    /**
     * 新人专享
     **/
    private NewUserActivityPrice newUserActivityPrice;

    /**
     * 购买后营销页 倒计时
     **/
    private String afterBuyWindow; //购买后营销页 有效期窗口
    private CourseSeckillVoBean courseSeckillVo;

    /**
     * MemberPrice here resolves to a type in this package, not to the nested
     * MallItemBean.MemberPrice, because this class declares no nested type of that name and
     * imports none.
     */
    private MemberPrice memberPrice;

    private int activityPriceFlag;

    private long releationId; //专题活动被关联商品id

    public String getActivityFlag() {
        return activityFlag;
    }

    public int getActivityPriceFlag() {
        return activityPriceFlag;
    }

    public List<ActivityPriceInfo> getActivityPriceInfoList() {
        return activityPriceInfoList;
    }

    public int getAddressEntrance() {
        return addressEntrance;
    }

    public String getAfterBuyFlowWindow() {
        return afterBuyFlowWindow;
    }

    public String getAfterBuyWindow() {
        return afterBuyWindow;
    }

    public long getAmount() {
        return amount;
    }

    public String getContentId() {
        return contentId;
    }

    public long getCourseId() {
        return courseId;
    }

    public CourseSeckillVoBean getCourseSeckillVo() {
        return courseSeckillVo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getDuration() {
        return duration;
    }

    public FissionDetailBean getFissionDetail() {
        return fissionDetail;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getGameImage() {
        return gameImage;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getGoodsDetailId() {
        return goodsDetailId;
    }

    public GroupBuyInfoDetail getGroupBuyInfoDetail() {
        return groupBuyInfoDetail;
    }

    public long getId() {
        return id;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsGive() {
        return isGive;
    }

    public int getIsPush() {
        return isPush;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public MemberInfoBean getMemberInfoBean() {
        return mMemberInfoBean;
    }

    public MemberPrice getMemberPrice() {
        return memberPrice;
    }

    public String getName() {
        return name;
    }

    public NewUserActivityPrice getNewUserActivityPrice() {
        return newUserActivityPrice;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public int getPeriods() {
        return periods;
    }

    public float getPlayPercent() {
        return playPercent;
    }

    public int getProperty() {
        return property;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public List<CombineGoodsBean> getRelationGoodsList() {
        return relationGoodsList;
    }

    public long getReleationId() {
        return releationId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public int getSubscribers() {
        return subscribers;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTextOutlineId() {
        return textOutlineId;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTrialContentId() {
        return trialContentId;
    }

    public int getTryType() {
        return tryType;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWxappId() {
        return wxappId;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isContainOutline() {
        return isContainOutline;
    }

    /**
     * Reads the same field as isContainOutline(), so the two getters can never disagree.
     */
    public boolean isIsContainOutline() {
        return isContainOutline;
    }

    public boolean isTryFlag() {
        return tryFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public void setActivityPriceFlag(int activityPriceFlag) {
        this.activityPriceFlag = activityPriceFlag;
    }

    public void setActivityPriceInfoList(List<ActivityPriceInfo> activityPriceInfoList) {
        this.activityPriceInfoList = activityPriceInfoList;
    }

    public void setAddressEntrance(int addressEntrance) {
        this.addressEntrance = addressEntrance;
    }

    public void setAfterBuyFlowWindow(String afterBuyFlowWindow) {
        this.afterBuyFlowWindow = afterBuyFlowWindow;
    }

    public void setAfterBuyWindow(String afterBuyWindow) {
        this.afterBuyWindow = afterBuyWindow;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setContainOutline(boolean containOutline) {
        isContainOutline = containOutline;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseSeckillVo(CourseSeckillVoBean courseSeckillVo) {
        this.courseSeckillVo = courseSeckillVo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFissionDetail(FissionDetailBean fissionDetail) {
        this.fissionDetail = fissionDetail;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setGoodsDetailId(String goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public void setGroupBuyInfoDetail(GroupBuyInfoDetail groupBuyInfoDetail) {
        this.groupBuyInfoDetail = groupBuyInfoDetail;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Writes the same field as setContainOutline, so whichever of the two setters runs last
     * decides the value.
     */
    public void setIsContainOutline(boolean containOutline) {
        isContainOutline = containOutline;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setLiteUrl(String liteUrl) {
        this.liteUrl = liteUrl;
    }

    public void setMemberInfoBean(MemberInfoBean memberInfoBean) {
        mMemberInfoBean = memberInfoBean;
    }

    public void setMemberPrice(MemberPrice memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserActivityPrice(NewUserActivityPrice newUserActivityPrice) {
        this.newUserActivityPrice = newUserActivityPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRelationGoodsList(List<CombineGoodsBean> relationGoodsList) {
        this.relationGoodsList = relationGoodsList;
    }

    public void setReleationId(long releationId) {
        this.releationId = releationId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribers(int subscribers) {
        this.subscribers = subscribers;
    }

    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTextOutlineId(String textOutlineId) {
        this.textOutlineId = textOutlineId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTrialContentId(String trialContentId) {
        this.trialContentId = trialContentId;
    }

    public void setTryFlag(boolean tryFlag) {
        this.tryFlag = tryFlag;
    }

    public void setTryType(int tryType) {
        this.tryType = tryType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWxappId(String wxappId) {
        this.wxappId = wxappId;
    }

    /**
     * Builds the text by string concatenation, so a null string prints as 'null' inside quotes and
     * nested beans and lists print through their own toString. gameUrl, gameImage, liteUrl,
     * wxappId, mMemberInfoBean and courseSeckillVo are not in the output. Fields appear in the
     * order appended here rather than in declaration order, e.g. playPercent comes after
     * activityPriceInfoList. A newly added field shows up only if it is appended here by hand.
     */
    @Override
    public String toString() {
        return "KnowledgeBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", frontCover='" + frontCover + '\'' +
                ", isFree=" + isFree +
                ", status=" + status +
                ", amount=" + amount +
                ", originalPrice=" + originalPrice +
                ", type=" + type +
                ", sourceType=" + sourceType +
                ", isEnd=" + isEnd +
                ", periods=" + periods +
                ", subscribers=" + subscribers +
                ", isPush=" + isPush +
                ", isGive=" + isGive +
                ", publishDate='" + publishDate + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", isBuy=" + isBuy +
                ", contentId='" + contentId + '\'' +
                ", trialContentId='" + trialContentId + '\'' +
                ", textOutlineId='" + textOutlineId + '\'' +
                ", detailId='" + detailId + '\'' +
                ", courseId=" + courseId +
                ", topicId=" + topicId +
                ", sourceId=" + sourceId +
                ", addressEntrance=" + addressEntrance +
                ", goodsDetailId='" + goodsDetailId + '\'' +
                ", isContainOutline=" + isContainOutline +
                ", duration='" + duration + '\'' +
                ", activityFlag='" + activityFlag + '\'' +
                ", fissionDetail=" + fissionDetail +
                ", groupBuyInfoDetail=" + groupBuyInfoDetail +
                ", subscribersStr='" + subscribersStr + '\'' +
                ", property=" + property +
                ", tryFlag=" + tryFlag +
                ", activityPriceInfoList=" + activityPriceInfoList +
                ", playPercent=" + playPercent +
                ", tryType=" + tryType +
                ", releationId=" + releationId +
                ", activityPriceFlag=" + activityPriceFlag +
                ", relationGoodsList=" + relationGoodsList +
                ", newUserActivityPrice=" + newUserActivityPrice +
                ", afterBuyWindow='" + afterBuyWindow + '\'' +
                ", afterBuyFlowWindow='" + afterBuyFlowWindow + '\'' +
                ", memberPrice=" + memberPrice +
                '}';
    }
}
