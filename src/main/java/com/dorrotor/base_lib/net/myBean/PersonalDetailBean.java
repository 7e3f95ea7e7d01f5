/*
 * Holds a user's profile as plain properties: identity, baby details, follow and content counters,
 * membership and level values, an optional nested DistUser with a role, and a phase and
 * birthStatus pair. No method computes or checks anything; each getter returns its field and each
 * setter overwrites it. phase and birthStatus start at -1, so an instance whose values were never
 * set can be told apart from one set to 0. The other numbers start at 0, booleans at false and
 * references at null.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class PersonalDetailBean {

    private String agentId;  //代理ID
    private String ageDesc;
    private String babyBirthday;
    private String babyName;
    /**
     * Kept as a String, so it has to be compared with string values, not ints.
     */
    private String babySex;   //1->男2->女  3-不回答
    private long collectedNum;
    /**
     * An int flag, not a boolean, so any value other than the expected ones is passed through
     * unchanged.
     */
    private int distDisplay;  //是否展示推广信息
    private String distEntryUrl;
    /**
     * Null when not set, so callers must check it before calling getRoleId or getRoleName.
     */
    private DistUser distUser;
    private boolean earlyLearning;
    private int evaluation;  //经验值
    private long fansNum;
    private long followNum;
    /**
     * Stored separately from isFollow; nothing here keeps the int status and the boolean in step.
     */
    private int followStatus;
    private String headImage;
    private String introduction;
    /**
     * The field is named isFollow, but its accessors are isFollow() and setFollow(), not
     * isIsFollow().
     */
    private boolean isFollow;
    /**
     * Same pattern as isFollow: the accessors are isTalent() and setTalent().
     */
    private boolean isTalent;
    private long lightPostNum;
    private long likeNoteNum;
    private long likeNum;
    private int memberFlag;  //藤圈成员：1.是，0.不是
    private long postNum;
    /**
     * A long here, unlike the int pregnancyTime in BabyInfo, so copying from this class into
     * BabyInfo needs a narrowing cast.
     */
    private long pregnancyTime;
    private long userId;
    private String userName;
    private int userValueTag;
    private int vipLevel;  //经验值等级grade值
    private int phase=-1;//phase配合birthStatus决定是否是孕期
    /**
     * A plain int, whereas BabyInfo.getBirthStatus returns an Integer that can be null, so a null
     * must be mapped to a value before it is stored here.
     */
    private int birthStatus=-1;

    @Keep
    public static class DistUser{
          private int roleId;  //角色ID 角色id:1普通成员,2正式会员,3VIP会员,4合伙人'
        private String roleName;  //角色Name

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBabySex() {
        return babySex;
    }

    public long getCollectedNum() {
        return collectedNum;
    }

    public int getDistDisplay() {
        return distDisplay;
    }

    public String getDistEntryUrl() {
        return distEntryUrl;
    }

    public int getPhase() {
        return phase;
    }
    public int getBirthStatus() {
        return birthStatus;
    }
    public DistUser getDistUser() {
        return distUser;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public long getFansNum() {
        return fansNum;
    }

    public long getFollowNum() {
        return followNum;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getLightPostNum() {
        return lightPostNum;
    }

    public long getLikeNoteNum() {
        return likeNoteNum;
    }


    public long getLikeNum() {
        return likeNum;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public long getPostNum() {
        return postNum;
    }

    public long getPregnancyTime() {
        return pregnancyTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserValueTag() {
        return userValueTag;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isEarlyLearning() {
        return earlyLearning;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isTalent() {
        return isTalent;
    }

    public void setAgeDesc(String ageDesc) {
        this.ageDesc = ageDesc;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public void setCollectedNum(long collectedNum) {
        this.collectedNum = collectedNum;
    }
  /**
   * Stores any int, including the -1 default, with no range check.
   */
  public void setPhase(int phase) {
        this.phase = phase;
    }
    public void setBirthStatus(int birthStatus) {
        this.birthStatus = birthStatus;
    }
    public void setDistDisplay(int distDisplay) {
        this.distDisplay = distDisplay;
    }

    public void setDistEntryUrl(String distEntryUrl) {
        this.distEntryUrl = distEntryUrl;
    }

    public void setDistUser(DistUser distUser) {
        this.distUser = distUser;
    }

    public void setEarlyLearning(boolean earlyLearning) {
        this.earlyLearning = earlyLearning;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLightPostNum(long lightPostNum) {
        this.lightPostNum = lightPostNum;
    }

    public void setLikeNoteNum(long likeNoteNum) {
        this.likeNoteNum = likeNoteNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public void setPostNum(long postNum) {
        this.postNum = postNum;
    }

    public void setPregnancyTime(long pregnancyTime) {
        this.pregnancyTime = pregnancyTime;
    }

    public void setTalent(boolean talent) {
        isTalent = talent;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserValueTag(int userValueTag) {
        this.userValueTag = userValueTag;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }


}
