/*
 * Plain data holder for one knowledge goods on a detail page: ids and type, prices, purchase, free
 * and audition flags, cover and name, and detail objects for fission, group buy, seckill, member
 * and activity prices. It also holds related goods and mini-program and game links. The
 * constructor fills one subset of the fields, and every other field keeps its Java default (null,
 * 0 or false) until its setter is called. Only getMemberInfoBean does more than read a field: it
 * creates an empty member info object on first access.
 */
package mall.dorrotor.com.content.detail.common.framework;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.CombineGoodsBean;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.FissionDetailBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.bean.MemberInfoBean;
import com.dorrotor.base_lib.bean.MemberPrice;
import com.dorrotor.base_lib.bean.NewUserActivityPrice;

import java.util.List;

@Keep
public class KnowledgeFrameworkBean {
    private long id;
    private int type;
    private int sourceType;
    private long sourceId;
    private String detailId;
    private String name;
    private long originPrice;
    private long amount;
    /**
     * Read through isBuy() and written through setBuy(boolean).
     */
    private boolean isBuy;
    private String frontCover;
    /**
     * An int flag rather than a boolean; this class stores it without interpreting its values.
     */
    private int isFree;
    private long topicId;
    private int status;
    private int subscribers;
    private FissionDetailBean fissionDetail;
    private boolean hasAudition;
    private int auditionType;
    private GroupBuyInfoDetail groupBuyInfoDetail;
    private long subItemId;
    private long distReckonPrice;
    /**
     * Starts at 0 and changes only through setPlayPercent; nothing in this class computes it.
     */
    private float playPercent = 0;
    //小程序Id和落地页
    private String wxappId;
    private String liteUrl;
    private String channelCode;
    private CourseSeckillVoBean courseSeckillVoBean;
    private List<CombineGoodsBean> relationGoodsList;
    /**
     * Null until it is set or first read through getMemberInfoBean.
     */
    private MemberInfoBean mMemberInfoBean;
    private MemberPrice memberPrice;
    // 游戏标识
    private String gameUrl;
    private String gameImage;
    private NewUserActivityPrice newUserActivityPrice;
    private List<ActivityPriceInfo> activityPriceInfoList;
    private int activityPriceFlag;

    /**
     * Takes 18 arguments in an order unlike the field order: isFree, amount and originPrice come
     * between frontCover and isBuy, with amount before originPrice. Both of those are long, so
     * swapping them still compiles. Name, subscribers, auditionType, group buy, seckill,
     * distReckonPrice, member info, activity prices, mini-program and game fields are not set
     * here.
     */
    public KnowledgeFrameworkBean(long id, int type, int sourceType, long sourceId, String detailId, String frontCover, int isFree, long amount, long originPrice
            , boolean isBuy, long topicId, int status, FissionDetailBean fissionDetail, boolean hasAudition, List<CombineGoodsBean> relationGoodsList, long subItemId, String channelCode,MemberPrice memberPrice) {
        this.id = id;
        this.type = type;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.detailId = detailId;
        this.frontCover = frontCover;
        this.isFree = isFree;
        this.amount = amount;
        this.originPrice = originPrice;
        this.isBuy = isBuy;
        this.topicId = topicId;
        this.status = status;
        this.fissionDetail = fissionDetail;
        this.hasAudition = hasAudition;
        this.subItemId = subItemId;
        this.channelCode = channelCode;
        // The list reference is stored as given, so later changes the caller makes to it show
        // through getRelationGoodsList.
        this.relationGoodsList = relationGoodsList;
        this.memberPrice = memberPrice;
    }

    /**
     * Null until set, because the constructor does not take it.
     */
    public CourseSeckillVoBean getCourseSeckillVoBean() {
        return courseSeckillVoBean;
    }

    public void setCourseSeckillVoBean(CourseSeckillVoBean courseSeckillVoBean) {
        this.courseSeckillVoBean = courseSeckillVoBean;
    }

    /**
     * The flag and activityPriceInfoList are set separately, and this class does not check one
     * against the other.
     */
    public int getActivityPriceFlag() {
        return activityPriceFlag;
    }

    public void setActivityPriceFlag(int activityPriceFlag) {
        this.activityPriceFlag = activityPriceFlag;
    }

    /**
     * Set by the constructor and replaceable later through setChannelCode.
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * Never returns null: a missing value is replaced by a new empty MemberInfoBean that is kept,
     * so repeated calls return the same object. After setMemberInfoBean(null), the next call
     * creates a fresh one.
     */
    public MemberInfoBean getMemberInfoBean() {
        if (null == mMemberInfoBean){
            mMemberInfoBean = new MemberInfoBean();
        }
        return mMemberInfoBean;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setMemberInfoBean(MemberInfoBean memberInfoBean) {
        mMemberInfoBean = memberInfoBean;
    }
    public void setRelationGoodsList(List<CombineGoodsBean> relationGoodsList) {
        this.relationGoodsList = relationGoodsList;
    }

    public void setActivityPriceInfoList(List<ActivityPriceInfo> activityPriceInfoList) {
        this.activityPriceInfoList = activityPriceInfoList;
    }

    public List<ActivityPriceInfo> getActivityPriceInfoList() {
        return activityPriceInfoList;
    }

    public void setNewUserActivityPrice(NewUserActivityPrice newUserActivityPrice) {
        this.newUserActivityPrice = newUserActivityPrice;
    }

    /**
     * Null until setNewUserActivityPrice is called.
     */
    public NewUserActivityPrice getNewUserActivityPrice() {
        return newUserActivityPrice;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public FissionDetailBean getFissionDetail() {
        return fissionDetail;

    }

    public void setFissionDetail(FissionDetailBean fissionDetail) {
        this.fissionDetail = fissionDetail;
    }

    public boolean isHasAudition() {
        return hasAudition;
    }

    public void setHasAudition(boolean hasAudition) {
        this.hasAudition = hasAudition;
    }

    /**
     * The constructor sets only hasAudition, so auditionType stays 0 until setAuditionType is
     * called.
     */
    public int getAuditionType() {
        return auditionType;
    }

    public void setAuditionType(int auditionType) {
        this.auditionType = auditionType;
    }

    /**
     * Stays 0 until set, because the constructor does not take it.
     */
    public int getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(int subscribers) {
        this.subscribers = subscribers;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    /**
     * Name is not a constructor argument, so it stays null until setName is called.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Null until setGroupBuyInfoDetail is called.
     */
    public GroupBuyInfoDetail getGroupBuyInfoDetail() {
        return groupBuyInfoDetail;
    }

    public void setGroupBuyInfoDetail(GroupBuyInfoDetail groupBuyInfoDetail) {
        this.groupBuyInfoDetail = groupBuyInfoDetail;
    }

    public long getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }

    /**
     * Stays 0 until set, because the constructor does not take it.
     */
    public long getDistReckonPrice() {
        return distReckonPrice;
    }

    public void setDistReckonPrice(long distReckonPrice) {
        this.distReckonPrice = distReckonPrice;
    }

    public float getPlayPercent() {
        return playPercent;
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
    }

    public String getWxappId() {
        return wxappId;
    }

    /**
     * The value is stored directly in wxappId even though the parameter name differs.
     */
    public void setWxappId(String mWxappId) {
        this.wxappId = mWxappId;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public void setLiteUrl(String liteUrl) {
        this.liteUrl = liteUrl;
    }

    public void setMemberPrice(MemberPrice memberPrice) {
        this.memberPrice = memberPrice;
    }

    public MemberPrice getMemberPrice() {
        return memberPrice;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this bean.
     */
    public List<CombineGoodsBean> getRelationGoodsList() {
        return relationGoodsList;
    }


    /**
     * gameUrl and gameImage are set only through their setters and stay null until then.
     */
    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getGameImage() {
        return gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }
}
