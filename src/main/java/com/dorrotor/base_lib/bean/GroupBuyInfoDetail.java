/*
 * Holds the settings of one group-buy offer as plain fields, each with a getter and a setter: ids,
 * prices, name, type and switch values, join count, remaining time, and a background image and
 * link. Every field is a primitive or a String, so unset numbers read 0 and unset strings read
 * null. No method relates the fields to each other, such as comparing leaderPrice with
 * groupBuyPrice or counting down remainTime; callers own that logic.
 */
package com.dorrotor.base_lib.bean;

public class GroupBuyInfoDetail {

    private int activeStatus;
    private String backgroundImage;
    private String backgroundUrl;
    private long defineId;
    private long groupBuyId;
    private long groupBuyPrice;
    private String groupName;
    private int groupType;
    /**
     * isLeaderFree, activeStatus, groupType and strangerSwitch are stored as int codes with no
     * range check, so any int is accepted.
     */
    private int isLeaderFree;
    private int joinNum;
    private long leaderPrice;
    /**
     * A stored snapshot; nothing here lowers it as time passes, so it reflects the value at the
     * moment it was set.
     */
    private long remainTime;
    private int strangerSwitch;

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public long getDefineId() {
        return defineId;
    }

    public void setDefineId(long defineId) {
        this.defineId = defineId;
    }

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public long getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(long groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getIsLeaderFree() {
        return isLeaderFree;
    }

    public void setIsLeaderFree(int isLeaderFree) {
        this.isLeaderFree = isLeaderFree;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public long getLeaderPrice() {
        return leaderPrice;
    }

    public void setLeaderPrice(long leaderPrice) {
        this.leaderPrice = leaderPrice;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public int getStrangerSwitch() {
        return strangerSwitch;
    }

    public void setStrangerSwitch(int strangerSwitch) {
        this.strangerSwitch = strangerSwitch;
    }
}
