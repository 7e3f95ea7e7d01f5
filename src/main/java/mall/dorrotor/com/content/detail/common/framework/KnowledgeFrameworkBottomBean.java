/*
 * Holds the purchase and pricing state of one knowledge item: whether the user bought it, whether
 * it is free, original and sale prices, a state code, the name and goods id, and optional fission,
 * group-buy, activity-price, new-user, seckill and member-price objects. Every field is set and
 * read through plain accessors with no validation or copying. The only derived values are the
 * three trial checks, which compare the audition type against fixed codes.
 */
package mall.dorrotor.com.content.detail.common.framework;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.FissionDetailBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.bean.MemberPrice;
import com.dorrotor.base_lib.bean.NewUserActivityPrice;

import java.util.List;

/**
 * Keeps this class and its members from being removed or renamed by code shrinking, so their names
 * stay as declared.
 */
@Keep
public class KnowledgeFrameworkBottomBean {
    /**
     * The defaults below apply until a setter runs: not bought, no audition, not free, both prices
     * 0 and state 1.
     */
    private boolean mUserBuy = false;
    private boolean mHasAudition = false;
    /**
     * Starts at -1, which matches none of the codes 1, 2 and 3, so isTryAudio, isTryVideo and
     * isTryBoth all return false until a real type is set.
     */
    private int mAuditionType = -1;
    private boolean mIsFree = false;
    /**
     * Both prices are stored as given, with no unit conversion and no check that the sale price is
     * at or below the original price.
     */
    private long mOriginPrice = 0;
    private long mSalePrice = 0;
    private int mState = 1;
    private String mName;
    private long mGoodsId;
    private FissionDetailBean mFissionDetailBean = null;
    private GroupBuyInfoDetail mGroupBuyInfoDetail = null;
    /**
     * The setter stores the caller's list reference, so later changes the caller makes to that
     * list show through the getter.
     */
    private List<ActivityPriceInfo> mActivityPriceInfoList = null;
    private int mActivityPriceFlag;
    private NewUserActivityPrice mNewUserActivityPrice;
    private int mKnowledgeType;
    private CourseSeckillVoBean courseSeckillVoBean;
    private MemberPrice memberPrice;

    public int getActivityPriceFlag() {
        return mActivityPriceFlag;
    }

    public List<ActivityPriceInfo> getActivityPriceInfoList() {
        return mActivityPriceInfoList;
    }

    public int getAuditionType() {
        return mAuditionType;
    }

    public CourseSeckillVoBean getCourseSeckillVoBean() {
        return courseSeckillVoBean;
    }

    public FissionDetailBean getFissionDetailBean() {
        return mFissionDetailBean;
    }

    public long getGoodsId() {
        return mGoodsId;
    }

    public GroupBuyInfoDetail getGroupBuyInfoDetail() {
        return mGroupBuyInfoDetail;
    }

    public int getKnowledgeType() {
        return mKnowledgeType;
    }

    public MemberPrice getMemberPrice() {
        return memberPrice;
    }

    public String getName() {
        return mName;
    }

    public NewUserActivityPrice getNewUserActivityPrice() {
        return mNewUserActivityPrice;
    }

    public long getOriginPrice() {
        return mOriginPrice;
    }

    public long getSalePrice() {
        return mSalePrice;
    }

    public int getState() {
        return mState;
    }

    public boolean isFree() {
        return mIsFree;
    }

    /**
     * This flag is set on its own and is not derived from mAuditionType, so the two can disagree.
     */
    public boolean isHasAudition() {
        return mHasAudition;
    }

    /**
     * Code 1 is audio trial, 2 is video trial and 3 is both. For example, a type of 3 makes
     * isTryBoth true while isTryAudio and isTryVideo stay false.
     */
    public boolean isTryAudio() {
        return mAuditionType == 1;
    }

    public boolean isTryBoth() {
        return mAuditionType == 3;
    }

    public boolean isTryVideo() {
        return mAuditionType == 2;
    }

    public boolean isUserBuy() {
        return mUserBuy;
    }

    public void setActivityPriceFlag(int activityPriceFlag) {
        mActivityPriceFlag = activityPriceFlag;
    }

    public void setActivityPriceInfoList(List<ActivityPriceInfo> activityPriceInfoList) {
        mActivityPriceInfoList = activityPriceInfoList;
    }

    public void setAuditionType(int auditionType) {
        mAuditionType = auditionType;
    }

    public void setCourseSeckillVoBean(CourseSeckillVoBean courseSeckillVoBean) {
        this.courseSeckillVoBean = courseSeckillVoBean;
    }

    public void setFissionDetailBean(FissionDetailBean fissionDetailBean) {
        mFissionDetailBean = fissionDetailBean;
    }

    public void setFree(boolean free) {
        mIsFree = free;
    }

    public void setGoodsId(long goodsId) {
        mGoodsId = goodsId;
    }

    public void setGroupBuyInfoDetail(GroupBuyInfoDetail groupBuyInfoDetail) {
        mGroupBuyInfoDetail = groupBuyInfoDetail;
    }

    public void setHasAudition(boolean hasAudition) {
        mHasAudition = hasAudition;
    }

    public void setKnowledgeType(int knowledgeType) {
        mKnowledgeType = knowledgeType;
    }

    public void setMemberPrice(MemberPrice memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNewUserActivityPrice(NewUserActivityPrice newUserActivityPrice) {
        mNewUserActivityPrice = newUserActivityPrice;
    }

    public void setOriginPrice(long originPrice) {
        mOriginPrice = originPrice;
    }

    public void setSalePrice(long salePrice) {
        mSalePrice = salePrice;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setUserBuy(boolean userBuy) {
        mUserBuy = userBuy;
    }
}
