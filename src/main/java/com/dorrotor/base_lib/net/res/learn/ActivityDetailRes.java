/*
 * Holds one check-in activity: its id and name, sign-up and end times with the server's current
 * time, status, chances, check-in rank, counts and streak, the red-packet amount and claim state,
 * rewards already claimed, and the child it belongs to. Every field is a plain property with a
 * getter and setter, and nothing is checked or derived. Number fields are primitives, so an absent
 * value reads as 0 or false, which for some codes collides with a real meaning.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ActivityDetailRes {

    /**
     * activityId (integer): 活动id
     * activityName (string): 活动名称
     * joinTime (integer): 报名时间戳
     * opportunity (integer): 机会数
     * activityStatus (integer): 活动状态 1-即将开始 2-进行中 3-已结束 10-活动已暂停
     * signTimes (integer): 打卡排名
     * successTimes (integer): 亲子打卡的总次数
     * cashReceiveStatus (integer): 红包领取状态 1-未领取 2 领取已排队 3领取成功
     * finishTime (integer): 结束时间戳
     * cash (integer): 奖励红包
     * rewardRecordList (Array[SignInRewardRecordResponse]): 已领取完过的奖励列表
     * activityPeriod (integer): 活动期数
     * consecutiveTimes (integer): 连续打卡次数
     * now (integer): 当前时间戳
     * subscriptionId (integer): 产品包活动名称
     * onlyActivity (boolean): 是否是只属于活动
     * needActivityList (boolean): 返回参数，是否需要加载我的活动列表
     * signUpType (integer): 报名类型 0-可报名 1-可跳转收听周期
     */
    private long activityId;
    private String activityName;
    /**
     * joinTime, finishTime and now are longs so timestamps beyond int range fit; comparing
     * finishTime with now keeps both on the clock of the same response rather than the device
     * clock.
     */
    private long joinTime;
    private int opportunity;
    /**
     * activityStatus codes are 1 upcoming, 2 running, 3 ended and 10 paused; 0 is none of these
     * and only shows the field was not set.
     */
    private int activityStatus;
    /**
     * Despite the name, signTimes is the check-in ranking, while successTimes is the total count
     * of parent-child check-ins.
     */
    private int signTimes;
    private int successTimes;
    /**
     * cashReceiveStatus codes are 1 not claimed, 2 claim queued and 3 claimed; 0 only appears when
     * unset.
     */
    private int cashReceiveStatus;
    private long finishTime;
    private long cash;
    /**
     * The element type is shared with LearnRewardListBean; the list is null until set, so check
     * before iterating.
     */
    private List<LearnRewardListBean.RewardRecordListBean> rewardRecordList;
    private int activityPeriod;
    /**
     * consecutiveTimes is the current streak, kept apart from the total in successTimes.
     */
    private int consecutiveTimes;
    private long now;
    private long subscriptionId;
    private boolean onlyActivity;
    private boolean needActivityList;
    /**
     * signUpType 0 means sign-up is open, but an unset field also reads 0, so the two cases cannot
     * be told apart here.
     */
    private int signUpType;
    /**
     * Null until set; check before reading child details.
     */
    private BabyInfo babyInfo;
    private int missTimes;
    private int compensateCardCount;
    private int activityType;
    private long failTime;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getOpportunity() {
        return opportunity;
    }

    public void setOpportunity(int opportunity) {
        this.opportunity = opportunity;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    public int getSuccessTimes() {
        return successTimes;
    }

    public void setSuccessTimes(int successTimes) {
        this.successTimes = successTimes;
    }

    public int getCashReceiveStatus() {
        return cashReceiveStatus;
    }

    public void setCashReceiveStatus(int cashReceiveStatus) {
        this.cashReceiveStatus = cashReceiveStatus;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<LearnRewardListBean.RewardRecordListBean> getRewardRecordList() {
        return rewardRecordList;
    }

    public void setRewardRecordList(List<LearnRewardListBean.RewardRecordListBean> rewardRecordList) {
        this.rewardRecordList = rewardRecordList;
    }

    public int getActivityPeriod() {
        return activityPeriod;
    }

    public void setActivityPeriod(int activityPeriod) {
        this.activityPeriod = activityPeriod;
    }

    public int getConsecutiveTimes() {
        return consecutiveTimes;
    }

    public void setConsecutiveTimes(int consecutiveTimes) {
        this.consecutiveTimes = consecutiveTimes;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public boolean isOnlyActivity() {
        return onlyActivity;
    }

    public void setOnlyActivity(boolean onlyActivity) {
        this.onlyActivity = onlyActivity;
    }

    public boolean isNeedActivityList() {
        return needActivityList;
    }

    public void setNeedActivityList(boolean needActivityList) {
        this.needActivityList = needActivityList;
    }

    public int getSignUpType() {
        return signUpType;
    }

    public void setSignUpType(int signUpType) {
        this.signUpType = signUpType;
    }

    public BabyInfo getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(BabyInfo babyInfo) {
        this.babyInfo = babyInfo;
    }

    public int getMissTimes() {
        return missTimes;
    }

    public void setMissTimes(int missTimes) {
        this.missTimes = missTimes;
    }

    public int getCompensateCardCount() {
        return compensateCardCount;
    }

    public void setCompensateCardCount(int compensateCardCount) {
        this.compensateCardCount = compensateCardCount;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public long getFailTime() {
        return failTime;
    }

    public void setFailTime(long failTime) {
        this.failTime = failTime;
    }

    @Keep
    public static class BabyInfo {
        /**
         * babyBirthday (string): 宝宝的出生日期，yyyyMMdd格式 ,
         * phase (integer): 期数 1：早教小期1期、2期 ；4：早教中期 ；5：早教大期  ,
         * sexId (integer): 性别 1：男宝，2：女宝 ,
         * sexName (string): 性别 male：男宝，female：女宝 ,
         * babyDp (string): 宝宝头像 ,
         * babyName (string): 宝宝昵称 ,
         * ageDesc (string): 宝宝返回 ,
         * babyId (integer): 宝宝id
         */
        private String babyBirthday;
        /**
         * phase holds 1, 4 or 5; code 1 covers both small-phase periods 1 and 2, so it cannot tell
         * them apart.
         */
        private int phase;
        /**
         * sexId is 1 for boy and 2 for girl; sexName carries the same choice as male or female
         * text, and nothing here keeps the two in step.
         */
        private int sexId;
        private String sexName;
        private String babyDp;
        private String babyName;
        private String ageDesc;
        /**
         * babyId is a long, unlike the int codes around it, so ids beyond int range fit.
         */
        private long babyId;

        public String getAgeDesc() {
            return ageDesc;
        }

        /**
         * Returns the raw yyyyMMdd text unparsed; callers convert it themselves.
         */
        public String getBabyBirthday() {
            return babyBirthday;
        }

        public String getBabyDp() {
            return babyDp;
        }

        public long getBabyId() {
            return babyId;
        }

        public String getBabyName() {
            return babyName;
        }

        public int getPhase() {
            return phase;
        }

        public int getSexId() {
            return sexId;
        }

        public String getSexName() {
            return sexName;
        }

        public void setAgeDesc(String ageDesc) {
            this.ageDesc = ageDesc;
        }

        public void setBabyBirthday(String babyBirthday) {
            this.babyBirthday = babyBirthday;
        }

        public void setBabyDp(String babyDp) {
            this.babyDp = babyDp;
        }

        public void setBabyId(long babyId) {
            this.babyId = babyId;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public void setSexId(int sexId) {
            this.sexId = sexId;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }
    }
}
