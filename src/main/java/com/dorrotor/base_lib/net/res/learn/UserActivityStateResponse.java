/*
 * Describes a user's state in an activity as a tree of plain data objects. The outer object holds
 * prices, flags and a current time, and it points to a BabyInfo, a TaskStatisticsInfo and a
 * UserActivity; the UserActivity in turn points to a PopInfo. No method computes or checks
 * anything: every getter returns its field, and every setter overwrites it. An object getter
 * returns the held instance itself, so changes made through it show in the parent. Each nested
 * reference stays null until set, so a chain such as getUserActivity().getPopInfo() needs a null
 * check at each step. @Keep on every class keeps names intact through shrinking.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class UserActivityStateResponse {
    /**
     * Null unless setBabyInfo was called, whereas the primitive fields below default to 0 or
     * false.
     */
    private BabyInfo babyInfo;
    /**
     * compensatePrice and yearCardPrice are longs stored as given, and no unit, sign or range is
     * enforced here.
     */
    private long compensatePrice;
    //当前时间戳
    private long currentTime;
    /**
     * The booleans hadBuyCard, isCompensateFlag, joinThreeHundredActivityFlag and reachBasicAge
     * are primitives. A value never set therefore reads false and cannot be told apart from an
     * explicit false.
     */
    private boolean hadBuyCard;
    /**
     * The field name starts with is, but its accessors are isCompensateFlag and setCompensateFlag.
     * Code that binds through JavaBeans accessors sees a property named compensateFlag, while code
     * that binds by field sees isCompensateFlag.
     */
    private boolean isCompensateFlag;
    private boolean joinThreeHundredActivityFlag;
    /**
     * locationType is a bare int; callers set and read its values, and nothing here checks them.
     */
    private int locationType;
    private boolean reachBasicAge;
    /**
     * taskStatistics and userActivity are separate objects, and nothing here keeps their day
     * counts or states consistent with each other.
     */
    private TaskStatisticsInfo taskStatistics;
    private UserActivity userActivity;
    private long yearCardPrice;

    public BabyInfo getBabyInfo() {
        return babyInfo;
    }

    public long getCompensatePrice() {
        return compensatePrice;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getLocationType() {
        return locationType;
    }

    public TaskStatisticsInfo getTaskStatistics() {
        return taskStatistics;
    }

    public UserActivity getUserActivity() {
        return userActivity;
    }

    public long getYearCardPrice() {
        return yearCardPrice;
    }

    public boolean isCompensateFlag() {
        return isCompensateFlag;
    }

    public boolean isHadBuyCard() {
        return hadBuyCard;
    }

    public boolean isJoinThreeHundredActivityFlag() {
        return joinThreeHundredActivityFlag;
    }

    public boolean isReachBasicAge() {
        return reachBasicAge;
    }

    public void setBabyInfo(BabyInfo babyInfo) {
        this.babyInfo = babyInfo;
    }

    public void setCompensateFlag(boolean isCompensateFlag) {
        this.isCompensateFlag = isCompensateFlag;
    }

    public void setCompensatePrice(long compensatePrice) {
        this.compensatePrice = compensatePrice;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setHadBuyCard(boolean hadBuyCard) {
        this.hadBuyCard = hadBuyCard;
    }

    public void setJoinThreeHundredActivityFlag(boolean joinThreeHundredActivityFlag) {
        this.joinThreeHundredActivityFlag = joinThreeHundredActivityFlag;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setReachBasicAge(boolean reachBasicAge) {
        this.reachBasicAge = reachBasicAge;
    }

    public void setTaskStatistics(TaskStatisticsInfo taskStatistics) {
        this.taskStatistics = taskStatistics;
    }

    public void setUserActivity(UserActivity userActivity) {
        this.userActivity = userActivity;
    }

    public void setYearCardPrice(long yearCardPrice) {
        this.yearCardPrice = yearCardPrice;
    }

    /**
     * Holds eight strings as four cover and link pairs, one pair for each mix of the success or
     * fail prefix with the before or after receive suffix. The class only stores them and leaves
     * the choice of pair to callers.
     */
    @Keep
    public static class PopInfo {
        private String failAfterReceiveCover;
        private String failAfterReceiveLink;
        private String failBeforeReceiveCover;
        private String failBeforeReceiveLink;
        private String successAfterReceiveCover;
        private String successAfterReceiveLink;
        private String successBeforeReceiveCover;
        private String successBeforeReceiveLink;

        public String getFailAfterReceiveCover() {
            return failAfterReceiveCover;
        }

        public String getFailAfterReceiveLink() {
            return failAfterReceiveLink;
        }

        public String getFailBeforeReceiveCover() {
            return failBeforeReceiveCover;
        }

        public String getFailBeforeReceiveLink() {
            return failBeforeReceiveLink;
        }

        public String getSuccessAfterReceiveCover() {
            return successAfterReceiveCover;
        }

        public String getSuccessAfterReceiveLink() {
            return successAfterReceiveLink;
        }

        public String getSuccessBeforeReceiveCover() {
            return successBeforeReceiveCover;
        }

        public String getSuccessBeforeReceiveLink() {
            return successBeforeReceiveLink;
        }

        public void setFailAfterReceiveCover(String failAfterReceiveCover) {
            this.failAfterReceiveCover = failAfterReceiveCover;
        }

        public void setFailAfterReceiveLink(String failAfterReceiveLink) {
            this.failAfterReceiveLink = failAfterReceiveLink;
        }

        public void setFailBeforeReceiveCover(String failBeforeReceiveCover) {
            this.failBeforeReceiveCover = failBeforeReceiveCover;
        }

        public void setFailBeforeReceiveLink(String failBeforeReceiveLink) {
            this.failBeforeReceiveLink = failBeforeReceiveLink;
        }

        public void setSuccessAfterReceiveCover(String successAfterReceiveCover) {
            this.successAfterReceiveCover = successAfterReceiveCover;
        }

        public void setSuccessAfterReceiveLink(String successAfterReceiveLink) {
            this.successAfterReceiveLink = successAfterReceiveLink;
        }

        public void setSuccessBeforeReceiveCover(String successBeforeReceiveCover) {
            this.successBeforeReceiveCover = successBeforeReceiveCover;
        }

        public void setSuccessBeforeReceiveLink(String successBeforeReceiveLink) {
            this.successBeforeReceiveLink = successBeforeReceiveLink;
        }
    }

    /**
     * Two strings, each null until set.
     */
    @Keep
    public static class BabyInfo {
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Stores consecutiveDays and totalDays side by side without checking that the first does not
     * exceed the second; for example, 5 and 3 are held exactly as given.
     */
    @Keep
    public static class TaskStatisticsInfo {
        private int consecutiveDays;
        private int totalDays;

        public int getConsecutiveDays() {
            return consecutiveDays;
        }

        public int getTotalDays() {
            return totalDays;
        }

        public void setConsecutiveDays(int consecutiveDays) {
            this.consecutiveDays = consecutiveDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }
    }

    /**
     * Holds one activity's status codes, counts, times and texts as flat fields, plus one nested
     * PopInfo, and the class neither checks nor derives anything from them.
     */
    @Keep
    public static class UserActivity {
        /**
         * activityCycle, activityType, status, rewardReceiveStatus and
         * threeHundredDaysActivityStatus are bare int codes; none is range checked, and an unset
         * one reads 0.
         */
        private int activityCycle;
        private int activityType;
        /**
         * breakDaysCount and compensateCardCount are separate ints. Changing one through its
         * setter never adjusts the other, so callers must keep any link between them.
         */
        private int breakDaysCount;
        //关闭活动时间
        private long closeTime;
        private int compensateCardCount;
        /**
         * failReceiveRewardFlag is an int rather than a boolean, so any value other than the one a
         * caller tests for passes through unchanged.
         */
        private int failReceiveRewardFlag;
        //本次任务失败时间
        private long failTime;
        /**
         * openTime, startTime, finishTime and startAddThreeHundredTime are longs that read 0 when
         * unset, and nothing here orders them; for example, a finishTime below startTime is stored
         * as is.
         */
        private long finishTime;
        /**
         * floatText, like name, is null until set.
         */
        private String floatText;
        //活动名称
        private String name;
        private long openTime;
        /**
         * Null unless setPopInfo was called, so reading any link through getPopInfo needs a null
         * check first.
         */
        private PopInfo popInfo;
        private int rewardReceiveStatus;
        private long startAddThreeHundredTime;
        private long startTime;
        private int status;
        private int threeHundredDaysActivityStatus;

        public int getActivityCycle() {
            return activityCycle;
        }

        public int getActivityType() {
            return activityType;
        }

        public int getBreakDaysCount() {
            return breakDaysCount;
        }

        public long getCloseTime() {
            return closeTime;
        }

        public int getCompensateCardCount() {
            return compensateCardCount;
        }

        public int getFailReceiveRewardFlag() {
            return failReceiveRewardFlag;
        }

        public long getFailTime() {
            return failTime;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public String getFloatText() {
            return floatText;
        }

        public String getName() {
            return name;
        }

        public long getOpenTime() {
            return openTime;
        }

        /**
         * Returns the held PopInfo itself, so setters called on the result change this activity's
         * data.
         */
        public PopInfo getPopInfo() {
            return popInfo;
        }

        public int getRewardReceiveStatus() {
            return rewardReceiveStatus;
        }

        public long getStartAddThreeHundredTime() {
            return startAddThreeHundredTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getThreeHundredDaysActivityStatus() {
            return threeHundredDaysActivityStatus;
        }

        public void setActivityCycle(int activityCycle) {
            this.activityCycle = activityCycle;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setBreakDaysCount(int breakDaysCount) {
            this.breakDaysCount = breakDaysCount;
        }

        public void setCloseTime(long closeTime) {
            this.closeTime = closeTime;
        }

        public void setCompensateCardCount(int compensateCardCount) {
            this.compensateCardCount = compensateCardCount;
        }

        public void setFailReceiveRewardFlag(int failReceiveRewardFlag) {
            this.failReceiveRewardFlag = failReceiveRewardFlag;
        }

        public void setFailTime(long failTime) {
            this.failTime = failTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public void setFloatText(String floatText) {
            this.floatText = floatText;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenTime(long openTime) {
            this.openTime = openTime;
        }

        public void setPopInfo(PopInfo popInfo) {
            this.popInfo = popInfo;
        }

        public void setRewardReceiveStatus(int rewardReceiveStatus) {
            this.rewardReceiveStatus = rewardReceiveStatus;
        }

        public void setStartAddThreeHundredTime(long startAddThreeHundredTime) {
            this.startAddThreeHundredTime = startAddThreeHundredTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThreeHundredDaysActivityStatus(int threeHundredDaysActivityStatus) {
            this.threeHundredDaysActivityStatus = threeHundredDaysActivityStatus;
        }
    }
}
