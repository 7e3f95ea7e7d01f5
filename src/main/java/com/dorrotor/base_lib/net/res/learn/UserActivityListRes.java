/*
 * Holds the decoded reply of a request that lists a user's activities. The outer object is an
 * envelope with a code, a sequence number, a success flag and a list of DataBean entries. Each
 * entry carries counters, a cash amount and a list of RewardRecordBean records, and each record
 * can point to a CouponVO, a GoodsVO or a CourseVO. Every class is a plain mutable holder with no
 * logic, so each field keeps its Java default (0, false or null) until a setter or a reflective
 * filler sets it. A reader walking from getData down to a reward's coupon must therefore allow for
 * null at every object and list level, because nothing here creates those objects.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UserActivityListRes {

    /**
     * The status code of the reply is held as a 64-bit long and is never checked here; nothing in
     * this class ties its value to the success flag, so callers read the two separately.
     */
    private long code;
    private int sequence;
    private boolean success;
    /**
     * Activity entries in the order the list was built; null when no data was supplied and setData
     * was never called, which differs from an empty list.
     */
    private List<DataBean> data;

    public long getCode() {
        return code;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One activity entry with its ids, integer type, status and sign-up codes, attendance
     * counters, a cash amount with its receive status, the last open time, compensate-card counts
     * and the reward records earned.
     */
    @Keep
    public static class DataBean {
        /**
         * signTimes has a getter but no setter in this class, so it stays 0 unless it is filled by
         * direct field access.
         */
        private int signTimes;


        private long activityId;
        private String activityName;
        private int activityType;
        private int activityStatus;
        private long subscriptionId;
        private int signUpType;
        private int successTimes;
        private int missTimes;
        private int consecutiveTimes;
        /**
         * cash is a long here but an int in RewardRecordBean, so passing this value to a record's
         * setCash needs a narrowing cast, and any amount above Integer.MAX_VALUE (2147483647)
         * would wrap around.
         */
        private long cash;
        private int cashReceiveStatus;
        /**
         * lastOpenTime is a plain long and this class fixes no unit or zone for it; 0 means both
         * "never set" and a literal zero.
         */
        private long lastOpenTime;
        private int opportunity;
        private int compensateCardCount;

        /**
         * The compensateCardGift field is declared further down, below its accessors; Java
         * resolves fields across the whole class body, so the position of the declaration does not
         * change behaviour.
         */
        public int getCompensateCardGift() {
            return compensateCardGift;
        }

        public void setCompensateCardGift(int compensateCardGift) {
            this.compensateCardGift = compensateCardGift;
        }

        private int compensateCardGift;

        public int getCompensateCardCount() {
            return compensateCardCount;
        }

        public void setCompensateCardCount(int compensateCardCount) {
            this.compensateCardCount = compensateCardCount;
        }

        /**
         * Returns the reward record list as stored, with no copy, or null when it was never set.
         */
        public List<RewardRecordBean> getRewardRecordList() {
            return rewardRecordList;
        }

        public void setRewardRecordList(List<RewardRecordBean> rewardRecordList) {
            this.rewardRecordList = rewardRecordList;
        }

        private List<RewardRecordBean> rewardRecordList;

        public long getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public int getActivityType() {
            return activityType;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public long getSubscriptionId() {
            return subscriptionId;
        }

        public int getSignUpType() {
            return signUpType;
        }

        public int getSuccessTimes() {
            return successTimes;
        }

        public int getMissTimes() {
            return missTimes;
        }

        public int getConsecutiveTimes() {
            return consecutiveTimes;
        }

        public long getCash() {
            return cash;
        }

        public int getCashReceiveStatus() {
            return cashReceiveStatus;
        }

        public long getLastOpenTime() {
            return lastOpenTime;
        }

        public int getOpportunity() {
            return opportunity;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setSubscriptionId(long subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void setSignUpType(int signUpType) {
            this.signUpType = signUpType;
        }

        public void setSuccessTimes(int successTimes) {
            this.successTimes = successTimes;
        }

        public void setMissTimes(int missTimes) {
            this.missTimes = missTimes;
        }

        public void setConsecutiveTimes(int consecutiveTimes) {
            this.consecutiveTimes = consecutiveTimes;
        }

        public void setCash(long cash) {
            this.cash = cash;
        }

        public void setCashReceiveStatus(int cashReceiveStatus) {
            this.cashReceiveStatus = cashReceiveStatus;
        }

        public void setLastOpenTime(long lastOpenTime) {
            this.lastOpenTime = lastOpenTime;
        }

        public void setOpportunity(int opportunity) {
            this.opportunity = opportunity;
        }


        public int getSignTimes() {
            return signTimes;
        }
    }

    /**
     * A single reward record with integer type and status codes, an int cash amount and three
     * optional references: couponVO, goodsVO and courseVO. Nothing here enforces which reference
     * is filled for a given recordType, so each one may be null independently of the others.
     */
    @Keep
    public static class RewardRecordBean {

        private long recordId;
        private int recordType;
        private int recordStatus;
        /**
         * An int, unlike the long cash in DataBean; see the note there on narrowing.
         */
        private int cash;
        private CouponVO couponVO;
        private GoodsVO goodsVO;
        private CourseVO courseVO;

        public long getRecordId() {
            return recordId;
        }

        public int getRecordType() {
            return recordType;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public int getCash() {
            return cash;
        }

        public CouponVO getCouponVO() {
            return couponVO;
        }

        public GoodsVO getGoodsVO() {
            return goodsVO;
        }

        public CourseVO getCourseVO() {
            return courseVO;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public void setCouponVO(CouponVO couponVO) {
            this.couponVO = couponVO;
        }

        public void setGoodsVO(GoodsVO goodsVO) {
            this.goodsVO = goodsVO;
        }

        public void setCourseVO(CourseVO courseVO) {
            this.courseVO = courseVO;
        }

    }

    /**
     * Course summary attached to a reward record, with a long id, a long price, a title string and
     * a picture string.
     */
    @Keep
    public static class CourseVO {

        private long courseId;
        /**
         * price is a whole-number long and cannot hold fractions, so a fractional currency amount
         * has to be scaled into integer units by whoever sets it.
         */
        private long price;
        private String title;
        private String picture;

        public long getCourseId() {
            return courseId;
        }

        public long getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    /**
     * Coupon details. Its id and all four time fields are Strings rather than numbers, unlike the
     * long times elsewhere in this file, so any parsing or ordering of them as times is left to
     * the caller.
     */
    @Keep
    public static class CouponVO {

        private String id;
        private String name;
        private String fromTime;
        private String endTime;
        private String createTime;
        private String updateTime;
        private String description;
        private int goodsLimitType;
        private int groupType;
        /**
         * isValid is an int and not a boolean, so code tests it against a specific number; this
         * class defines no meaning for any of its values.
         */
        private int isValid;
        private int limitPerUser;
        private int orderLimit;
        private int totalNum;
        /**
         * value, valueBottom and valueTop are independent ints. No check keeps valueBottom at or
         * below valueTop, or keeps value between them, and valueType is stored alongside them as
         * another integer code.
         */
        private int value;
        private int valueBottom;
        private int valueTop;
        private int valueType;
        /**
         * orderLimitDesc is a free-text string kept next to the int orderLimit, and nothing here
         * keeps the two consistent with each other.
         */
        private String orderLimitDesc;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFromTime() {
            return fromTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getDescription() {
            return description;
        }

        public int getGoodsLimitType() {
            return goodsLimitType;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getIsValid() {
            return isValid;
        }

        public int getLimitPerUser() {
            return limitPerUser;
        }

        public int getOrderLimit() {
            return orderLimit;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getValue() {
            return value;
        }

        public int getValueBottom() {
            return valueBottom;
        }

        public int getValueTop() {
            return valueTop;
        }

        public int getValueType() {
            return valueType;
        }

        public String getOrderLimitDesc() {
            return orderLimitDesc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGoodsLimitType(int goodsLimitType) {
            this.goodsLimitType = goodsLimitType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public void setLimitPerUser(int limitPerUser) {
            this.limitPerUser = limitPerUser;
        }

        public void setOrderLimit(int orderLimit) {
            this.orderLimit = orderLimit;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setValueBottom(int valueBottom) {
            this.valueBottom = valueBottom;
        }

        public void setValueTop(int valueTop) {
            this.valueTop = valueTop;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }

        public void setOrderLimitDesc(String orderLimitDesc) {
            this.orderLimitDesc = orderLimitDesc;
        }
    }

    /**
     * Goods item summary. itemId is an int while itemPrice is a long, so a long id taken from
     * elsewhere in this file needs narrowing before setItemId.
     */
    @Keep
    public static class GoodsVO {
        private int itemId;
        private String itemName;
        private String itemPic;
        private long itemPrice;

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemPic() {
            return itemPic;
        }

        public long getItemPrice() {
            return itemPrice;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemPic(String itemPic) {
            this.itemPic = itemPic;
        }

        public void setItemPrice(long itemPrice) {
            this.itemPrice = itemPrice;
        }
    }

}
