/*
 * Carries a user's membership state, card name and prices, start and end dates with display text,
 * savings amounts, free-post counts, near-expiry popup values and linked activity objects. Most
 * members are plain getter and setter pairs. A few methods turn int flags into booleans: 1 means
 * yes for isMember, canRenew and hasBuy, and 3 in cardType marks a friend card. realCardPrice and
 * realOriginPrice pick which black-card prices apply depending on whether a renewal activity is
 * present. createDefault builds an instance for when no member data exists.
 */
package com.dorrotor.base_lib.net.member;

import androidx.annotation.Keep;

/**
 * 个人中心会员信息出参
 */
@Keep
public class PersonalMemberBean {

    /**
     * 券包的月新增总金额
     */
    private int couponMonthlyTotalAmount;

    /**
     * 券包的未领取金额
     */
    private int couponMonthlyUnclaimedAmount;
    /**
     * 0-非会员；
     * 1-会员
     */
    private int isMember;

    /**
     * 会员卡名称
     */
    private String cardName;
    /**
     * 头像
     */
    private String head;
    /**
     * 用户昵称
     */
    private String username;

    /**
     * 会员描述
     */
    private String desc;

    /**
     * 会员开始日期
     */
    private long startTime;
    /**
     * 会员开始日期的文案
     */
    private String startTimeDesc;

    private int nearExpireRealDiffDays;

    private int nearExpire;

    private int nearExpireDiff;

    /**
     * Kept as a String, unlike the long newCardPageId and reNewCardPageId further down.
     */
    private String nearExpirePopupPageId;

    /**
     * 会员结束日期
     */
    private long endTime;
    /**
     * 会员结束日期的文案
     */
    private String endTimeDesc;

    /**
     * 0-不可续费；
     * 1-可续费
     */
    private int canRenew;
    /**
     * Read by isRenew, which treats only the value 1 as true.
     */
    private int hasBuy;

    private int expireDays;
    /**
     * 会员图标
     */
    private String badgePicture;

    /**
     * Used by both price helpers: realCardPrice returns it when there is no renewal activity, and
     * realOriginPrice returns it when there is one.
     */
    private long blackCardPrice;

    private long blackCardOriginPrice;

    private long saveAmount;

    private long saveAmountTotal;
    //当月获取的预期金额
    private long saveAmountExpect;
    // 离结算还有多少天
    private long saveAmountPeriod;
    //是否显示节省金额
    private boolean showSaveAmount;
    private int canSaveAmountPopup;

    private long totalMemberDays;

    private int upgradeFlag;

    private int memberSubVersion;
    private MemberNewActivity newActivity;
    /**
     * Whether this is null, not any value inside it, switches realCardPrice and realOriginPrice to
     * activity pricing.
     */
    private RenewActivity renewActivity;

    private int freePostRightsMode;

    private int freePostUsedNum;

    private int freePostSurplusesNum;

    private int memberFreePostAmount;

    private int needShowNearExpirePopup;

    /**
     * Read by isFriendCard, where 3 marks a friend card; that in turn lets canBuy return true.
     */
    private int cardType;

    private long lastSubscriptionEndDate;

    private int freeAutoRenewal;

    private long newCardPageId;

    private long reNewCardPageId;

    /**
     * 构造默认的无数据会员
     */
    public static PersonalMemberBean createDefault() {
        // Every other field keeps its Java default (0, false or null), so renewActivity is null
        // and the price helpers fall back to the plain black-card values. isMember is set to 0
        // explicitly, which isMemberBoolean reads as false.
        PersonalMemberBean bean = new PersonalMemberBean();
        bean.setIsMember(0);
        return bean;
    }


    /**
     * Getter for a field declared further down; it is separate from blackCardOriginPrice.
     */
    public long getCardOriginPrice() {
        return cardOriginPrice;
    }

    public void setCardOriginPrice(long cardOriginPrice) {
        this.cardOriginPrice = cardOriginPrice;
    }

    public long getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(long cardPrice) {
        this.cardPrice = cardPrice;
    }

    /**
     * cardOriginPrice and cardPrice are independent of the black-card prices; realCardPrice and
     * realOriginPrice never read them.
     */
    private long cardOriginPrice ;

    private long cardPrice ;

    public long getNewCardPageId() {
        return newCardPageId;
    }

    public void setNewCardPageId(long newCardPageId) {
        this.newCardPageId = newCardPageId;
    }

    public long getReNewCardPageId() {
        return reNewCardPageId;
    }

    public void setReNewCardPageId(long reNewCardPageId) {
        this.reNewCardPageId = reNewCardPageId;
    }

    public int getCouponMonthlyTotalAmount() {
        return couponMonthlyTotalAmount;
    }

    public void setCouponMonthlyTotalAmount(int couponMonthlyTotalAmount) {
        this.couponMonthlyTotalAmount = couponMonthlyTotalAmount;
    }

    public int getCouponMonthlyUnclaimedAmount() {
        return couponMonthlyUnclaimedAmount;
    }

    public void setCouponMonthlyUnclaimedAmount(int couponMonthlyUnclaimedAmount) {
        this.couponMonthlyUnclaimedAmount = couponMonthlyUnclaimedAmount;
    }

    public int getNearExpireRealDiffDays() {
        return nearExpireRealDiffDays;
    }

    public void setNearExpireRealDiffDays(int nearExpireRealDiffDays) {
        this.nearExpireRealDiffDays = nearExpireRealDiffDays;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * Raw flag; isMemberBoolean gives the boolean form.
     */
    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public long getSaveAmountExpect() {
        return saveAmountExpect;
    }


    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public long getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(long saveAmount) {
        this.saveAmount = saveAmount;
    }

    /**
     * Returns the same field as isShowSaveAmount.
     */
    public boolean getShowSaveAmount() {
        return showSaveAmount;
    }

    public void setShowSaveAmount(boolean showSaveAmount) {
        this.showSaveAmount = showSaveAmount;
    }

    public void setSaveAmountExpect(long saveAmountExpect) {
        this.saveAmountExpect = saveAmountExpect;
    }

    public long getSaveAmountPeriod() {
        return saveAmountPeriod;
    }

    public void setSaveAmountPeriod(long saveAmountPeriod) {
        this.saveAmountPeriod = saveAmountPeriod;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeDesc() {
        return startTimeDesc;
    }

    public void setStartTimeDesc(String startTimeDesc) {
        this.startTimeDesc = startTimeDesc;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeDesc() {
        return endTimeDesc;
    }

    public void setEndTimeDesc(String endTimeDesc) {
        this.endTimeDesc = endTimeDesc;
    }

    public int getCanRenew() {
        return canRenew;
    }

    public void setCanRenew(int canRenew) {
        this.canRenew = canRenew;
    }

    /**
     * Only the value 1 counts as a member; 0 and any other value give false.
     */
    public boolean isMemberBoolean() {
        return isMember == 1;
    }

    /**
     * 是否已购买过
     */
    public boolean isRenew() {
        // Only hasBuy equal to 1 returns true; 0 or any other value returns false.
        return hasBuy == 1;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public boolean isShowSaveAmount() {
        return showSaveAmount;
    }

    public long getSaveAmountTotal() {
        return saveAmountTotal;
    }

    public void setSaveAmountTotal(long saveAmountTotal) {
        this.saveAmountTotal = saveAmountTotal;
    }

    public long getTotalMemberDays() {
        return totalMemberDays;
    }

    public void setTotalMemberDays(long totalMemberDays) {
        this.totalMemberDays = totalMemberDays;
    }

    public int getCanSaveAmountPopup() {
        return canSaveAmountPopup;
    }

    public void setCanSaveAmountPopup(int canSaveAmountPopup) {
        this.canSaveAmountPopup = canSaveAmountPopup;
    }

    public String getBadgePicture() {
        return badgePicture;
    }

    public void setBadgePicture(String badgePicture) {
        this.badgePicture = badgePicture;
    }

    public int getMemberSubVersion() {
        return memberSubVersion;
    }

    public void setMemberSubVersion(int memberSubVersion) {
        this.memberSubVersion = memberSubVersion;
    }

    public MemberNewActivity getNewActivity() {
        return newActivity;
    }

    public void setNewActivity(MemberNewActivity newActivity) {
        this.newActivity = newActivity;
    }

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(int upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public int getFreePostRightsMode() {
        return freePostRightsMode;
    }

    public void setFreePostRightsMode(int freePostRightsMode) {
        this.freePostRightsMode = freePostRightsMode;
    }

    /**
     * 咨询券和推荐券已使用次数
     */
    public int getFreePostUsedNum() {
        return freePostUsedNum;
    }

    public void setFreePostUsedNum(int freePostUsedNum) {
        this.freePostUsedNum = freePostUsedNum;
    }

    /**
     * 咨询券和推荐券剩余次数
     */
    public int getFreePostSurplusesNum() {
        return freePostSurplusesNum;
    }

    public void setFreePostSurplusesNum(int freePostSurplusesNum) {
        this.freePostSurplusesNum = freePostSurplusesNum;
    }

    public int getMemberFreePostAmount() {
        return memberFreePostAmount;
    }

    public void setMemberFreePostAmount(int memberFreePostAmount) {
        this.memberFreePostAmount = memberFreePostAmount;
    }

    public int getNearExpire() {
        return nearExpire;
    }

    public void setNearExpire(int nearExpire) {
        this.nearExpire = nearExpire;
    }

    public int getNeedShowNearExpirePopup() {
        return needShowNearExpirePopup;
    }

    public void setNeedShowNearExpirePopup(int needShowNearExpirePopup) {
        this.needShowNearExpirePopup = needShowNearExpirePopup;
    }

    /**
     * cardType 3 is the only value treated as a friend card here.
     */
    public boolean isFriendCard() {
        return cardType == 3;
    }

    public void setBlackCardPrice(long blackCardPrice) {
        this.blackCardPrice = blackCardPrice;
    }

    public void setBlackCardOriginPrice(long blackCardOriginPrice) {
        this.blackCardOriginPrice = blackCardOriginPrice;
    }

    public long getBlackCardPrice() {
        return blackCardPrice;
    }

    public long getBlackCardOriginPrice() {
        return blackCardOriginPrice;
    }

    public RenewActivity getRenewActivity() {
        return renewActivity;
    }

    public void setRenewActivity(RenewActivity renewActivity) {
        this.renewActivity = renewActivity;
    }

    public void setNearExpireDiff(int nearExpireDiff) {
        this.nearExpireDiff = nearExpireDiff;
    }

    public int getNearExpireDiff() {
        return nearExpireDiff;
    }

    public void setNearExpirePopupPageId(String nearExpirePopupPageId) {
        this.nearExpirePopupPageId = nearExpirePopupPageId;
    }

    public String getNearExpirePopupPageId() {
        return nearExpirePopupPageId;
    }

    public void setLastSubscriptionEndDate(long lastSubscriptionEndDate) {
        this.lastSubscriptionEndDate = lastSubscriptionEndDate;
    }

    public long getLastSubscriptionEndDate() {
        return lastSubscriptionEndDate;
    }

    public int getFreeAutoRenewal() {
        return freeAutoRenewal;
    }

    public void setFreeAutoRenewal(int freeAutoRenewal) {
        this.freeAutoRenewal = freeAutoRenewal;
    }

    /**
     * Example: with a renewal activity priced 9900, the result is 9900 even when blackCardPrice is
     * 19900; with renewActivity null, the result is 19900.
     */
    public long realCardPrice() {
        if (renewActivity != null) {
            //活动价
            return renewActivity.getRenewActivityPrice();
        }
        return blackCardPrice;
    }

    /**
     * With an activity present, the plain black-card price is returned in place of
     * blackCardOriginPrice. For example, activity 9900, black card 19900 and origin 29900 give
     * 19900 here, and 29900 without an activity.
     */
    public long realOriginPrice() {
        if (renewActivity != null) {
            return blackCardPrice;
        }
        return blackCardOriginPrice;
    }

    /**
     * A friend card is buyable whatever canRenew holds; otherwise canRenew must equal 1, so
     * cardType 1 with canRenew 0 gives false.
     */
    public boolean canBuy() {
        return isFriendCard() || canRenew == 1;
    }


}
