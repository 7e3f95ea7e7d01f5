/*
 * Gathers int flags such as isBuy and isRightBaby, a BabyInfo, user details, sign and mission
 * statistics and joined-activity data into one Serializable object. The nested beans are
 * Serializable too, because Java serialization writes every non-transient field and fails on any
 * held object that isn't serializable. The day counters totalDays and consecutiveDays exist in
 * three places: at top level, in MissionStatisticsBean and in SignStatisticsBean. Nothing keeps
 * those copies equal.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.myBean.BabyInfo;

import java.io.Serializable;

/**
 * 首页返回数据对象
 */
@Keep
public class LearnIndexResponse implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
     * removing a field stops older serialized copies from being read.
     */
    private int isBuy;
    private String phaseDesc;
    private int isRightBaby;
    private String introduction;
    /**
     * When non-null, the BabyInfo object must itself be Serializable, or writing this response
     * throws NotSerializableException.
     */
    private BabyInfo babyInfo;
    /**
     * Held apart from missionStatistics, although both carry totalDays and consecutiveDays.
     */
    private SignStatisticsBean signStatistics;
    private UserInfo userInfo;

    // 是否完善宝宝线索
    private int isWrite;

    // 是否最大宝宝数量
    private int isMaxNum;

    // 是否可以更换宝宝
    private int canRenewal;

    // 打卡日志id
    private long signLogNum;

    // 任务统计
    private int totalDays;

    /**
     * Top-level streak count. Its setter updates only this copy, not the fields of the same name
     * in missionStatistics or signStatistics.
     */
    private int consecutiveDays;

    // 用户身份类型
    private int identity;

    /**
     * Null unless set; its counters are a third copy of totalDays and consecutiveDays.
     */
    private MissionStatisticsBean missionStatistics;

    /* 参与活动状态和活动标题 */
    private int joinActivityType;
    /**
     * Belongs with joinActivityType above; null when unset.
     */
    private String joinActivityTitle;
    /**
     * A long id, 0 when unset.
     */
    private long joinActivitySubId;

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getPhaseDesc() {
        return phaseDesc;
    }

    public void setPhaseDesc(String phaseDesc) {
        this.phaseDesc = phaseDesc;
    }

    public int getIsRightBaby() {
        return isRightBaby;
    }

    public void setIsRightBaby(int isRightBaby) {
        this.isRightBaby = isRightBaby;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public BabyInfo getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(BabyInfo babyInfo) {
        this.babyInfo = babyInfo;
    }

    public SignStatisticsBean getSignStatistics() {
        return signStatistics;
    }

    public void setSignStatistics(SignStatisticsBean signStatistics) {
        this.signStatistics = signStatistics;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getIsWrite() {
        return isWrite;
    }

    public void setIsWrite(int isWrite) {
        this.isWrite = isWrite;
    }

    public int getIsMaxNum() {
        return isMaxNum;
    }

    public void setIsMaxNum(int isMaxNum) {
        this.isMaxNum = isMaxNum;
    }

    public int getCanRenewal() {
        return canRenewal;
    }

    public void setCanRenewal(int canRenewal) {
        this.canRenewal = canRenewal;
    }

    public long getSignLogNum() {
        return signLogNum;
    }

    public void setSignLogNum(long signLogNum) {
        this.signLogNum = signLogNum;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public MissionStatisticsBean getMissionStatistics() {
        return missionStatistics;
    }

    public void setMissionStatistics(MissionStatisticsBean missionStatistics) {
        this.missionStatistics = missionStatistics;
    }

    public int getJoinActivityType() {
        return joinActivityType;
    }

    public void setJoinActivityType(int joinActivityType) {
        this.joinActivityType = joinActivityType;
    }

    public String getJoinActivityTitle() {
        return joinActivityTitle;
    }

    public void setJoinActivityTitle(String joinActivityTitle) {
        this.joinActivityTitle = joinActivityTitle;
    }

    public long getJoinActivitySubId() {
        return joinActivitySubId;
    }

    public void setJoinActivitySubId(long joinActivitySubId) {
        this.joinActivitySubId = joinActivitySubId;
    }

    /**
     * Serializable because the outer class holds it in a field and writes it along with itself.
     */
    @Keep
    public static class MissionStatisticsBean implements Serializable {
        private int totalDays;
        private int consecutiveDays;

        public int getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }

        public int getConsecutiveDays() {
            return consecutiveDays;
        }

        public void setConsecutiveDays(int consecutiveDays) {
            this.consecutiveDays = consecutiveDays;
        }

        /**
         * Prints, for example, MissionStatisticsBean{totalDays=5, consecutiveDays=2}.
         */
        @Override
        public String toString() {
            return "MissionStatisticsBean{" +
                    "totalDays=" + totalDays +
                    ", consecutiveDays=" + consecutiveDays +
                    '}';
        }
    }

    /**
     * Same shape as MissionStatisticsBean but a distinct class, so an instance of one can't be
     * stored in a field of the other.
     */
    @Keep
    public static class SignStatisticsBean implements Serializable {
        private int totalDays;
        private int consecutiveDays;

        public int getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }

        public int getConsecutiveDays() {
            return consecutiveDays;
        }

        public void setConsecutiveDays(int consecutiveDays) {
            this.consecutiveDays = consecutiveDays;
        }

        @Override
        public String toString() {
            return "SignStatisticsBean{" +
                    "totalDays=" + totalDays +
                    ", consecutiveDays=" + consecutiveDays +
                    '}';
        }
    }

    /**
     * Serializable for the same reason as the statistics beans.
     */
    @Keep
    public static class UserInfo implements Serializable {
        private long userId;
        private String userName;
        private String userAvatar;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        /**
         * Wraps the Strings in single quotes; a null name prints as 'null' through string
         * concatenation.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    '}';
        }
    }

    /**
     * Covers isBuy through userInfo only. isWrite, isMaxNum, canRenewal, signLogNum, the top-level
     * day counters, identity, missionStatistics and the joinActivity fields are not printed. A
     * null nested object prints as null; otherwise its own toString is used.
     */
    @Override
    public String toString() {
        return "LearnIndexResponse{" +
                "isBuy=" + isBuy +
                ", phaseDesc='" + phaseDesc + '\'' +
                ", isRightBaby=" + isRightBaby +
                ", introduction='" + introduction + '\'' +
                ", babyInfo=" + babyInfo +
                ", signStatistics=" + signStatistics +
                ", userInfo=" + userInfo +
                '}';
    }
}
