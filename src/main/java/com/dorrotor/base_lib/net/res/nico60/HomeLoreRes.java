/*
 * Carries one course's identifying and cover fields together with three lists of lore entries: two
 * lists of LoreData and one of LoreVOListItem. Every value sits in a private field behind a plain
 * getter and setter, with no validation and no copying, so a list passed to a setter is the same
 * object that the getter later returns. LoreVOListItem stores boxed values so that an absent value
 * stays null, and most of its getters substitute 0 or false. Its convertTo builds a
 * NgmmLoreListRes.LoreListItem from those substituted values. All three classes are Serializable
 * and marked @Keep.
 */
package com.dorrotor.base_lib.net.res.nico60;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class HomeLoreRes implements Serializable {

    /**
     * The String fields default to null, but courseId and bizType are primitives, so an unset
     * value reads as 0 and cannot be told apart from a real 0.
     */
    private String courseFrontCover;
    private long courseId;
    private String courseName;
    private String courseSubTitle;
    private String courseSymbol;
    private int bizType;
    /**
     * loreData and hotLoreData share the LoreData element type, so any handling written for one
     * list applies to the other, while loreVOList uses LoreVOListItem with its null-defaulting
     * getters.
     */
    private List<LoreData> loreData;
    private List<LoreVOListItem> loreVOList;
    private List<LoreData> hotLoreData;

    public int getBizType() {
        return bizType;
    }

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it also change
     * this object; the other list getters behave the same way.
     */
    public List<LoreData> getHotLoreData() {
        return hotLoreData;
    }

    public List<LoreData> getLoreData() {
        return loreData;
    }

    public List<LoreVOListItem> getLoreVOList() {
        return loreVOList;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    /**
     * Keeps the caller's list reference without copying it; for the object to serialize, the list
     * passed in must itself be Serializable, or writing it throws NotSerializableException.
     */
    public void setHotLoreData(List<LoreData> hotLoreData) {
        this.hotLoreData = hotLoreData;
    }

    public void setLoreData(List<LoreData> loreData) {
        this.loreData = loreData;
    }

    public void setLoreVOList(List<LoreVOListItem> loreVOList) {
        this.loreVOList = loreVOList;
    }

    /**
     * Every numeric and boolean field here is primitive, so missing values come back as 0, 0.0 or
     * false rather than null, while duration is held as text and never parsed.
     */
    @Keep
    public static class LoreData implements Serializable {

        private String contentId;
        private long createTime;
        private String detailId;
        private String duration;
        private long playNum;

        /**
         * The boolean is read through isPraised and written through setPraised, following bean
         * naming for a primitive boolean.
         */
        private boolean praised;
        private int relaId;
        private long sourceId;
        private int sourceType;
        private String subTitle;
        private String title;
        private long updateTime;
        /**
         * No range is enforced on playPercent; whatever double is set, including negatives or
         * values above 100, is returned unchanged.
         */
        private double playPercent;

        public String getContentId() {
            return contentId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getDuration() {
            return duration;
        }

        public long getPlayNum() {
            return playNum;
        }

        public double getPlayPercent() {
            return playPercent;
        }


        public int getRelaId() {
            return relaId;
        }

        public long getSourceId() {
            return sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isPraised() {
            return praised;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setPlayNum(long playNum) {
            this.playNum = playNum;
        }

        public void setPlayPercent(double playPercent) {
            this.playPercent = playPercent;
        }

        public void setPraised(boolean praised) {
            this.praised = praised;
        }

        public void setRelaId(int relaId) {
            this.relaId = relaId;
        }

        public void setSourceId(long sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Most fields are boxed so that an absent value can be stored as null, while hasLearned and
     * operatorId are primitive and default to 0.
     */
    @Keep
    public static class LoreVOListItem implements Serializable {

        private Integer bizType;
        private String contentId;
        private String contentName;
        private Long courseId;
        private String courseSymbol;
        private Long createTime;
        private String detailId;
        private String frontCoverUrl;
        private int hasLearned;
        private long operatorId;
        private String operatorName;
        private Long playNum;
        private String playNumStr;
        private Long praiseNum;
        private String praiseNumStr;
        private Boolean praised;
        private Long relaId;
        private String shareMessage;
        private Long shareNum;
        private String shareNumStr;
        private Long sourceId;
        private Integer sourceType;
        /**
         * This field is reached through getSubscribe and setSubscribe rather than through
         * accessors that repeat the field's name.
         */
        private Boolean isSubscribe;
        private String tag;
        private String title;
        private Long updateTime;
        private Long subscribeNum; //订阅数

        /**
         * Creates a fresh NgmmLoreListRes.LoreListItem on each call and fills it through this
         * class's getters, so the null defaults carry over; for example, a null courseId and a
         * null praised arrive in the copy as 0 and false. String fields are copied as they are and
         * may be null. courseSymbol, playNumStr, praiseNumStr, shareNum, isSubscribe and
         * subscribeNum are not copied, and shareNumStr is the only share field that is.
         */
        public NgmmLoreListRes.LoreListItem convertTo() {

            NgmmLoreListRes.LoreListItem loreListItem = new NgmmLoreListRes.LoreListItem();
            loreListItem.setBizType(getBizType());
            loreListItem.setContentId(getContentId());
            loreListItem.setContentName(getContentName());
            loreListItem.setCourseId(getCourseId());
            loreListItem.setCreateTime(getCreateTime());
            loreListItem.setDetailId(getDetailId());
            loreListItem.setFrontCoverUrl(getFrontCoverUrl());
            loreListItem.setHasLearned(getHasLearned());
            loreListItem.setOperatorId(getOperatorId());
            loreListItem.setOperatorName(getOperatorName());
            loreListItem.setPlayNum(getPlayNum());
            loreListItem.setPraised(getPraised());
            loreListItem.setPraiseNum(getPraiseNum());
            loreListItem.setRelaId(getRelaId());
            loreListItem.setShareMessage(getShareMessage());
            loreListItem.setShareNumStr(getShareNumStr());
            loreListItem.setSourceId(getSourceId());
            loreListItem.setSourceType(getSourceType());
            loreListItem.setTag(getTag());
            loreListItem.setTitle(getTitle());
            loreListItem.setUpdateTime(getUpdateTime());


            return loreListItem;
        }

        /**
         * The int 0 and the Integer meet as int in the conditional and are then boxed again, so an
         * unset bizType is reported as 0 while the field itself stays null.
         */
        public Integer getBizType() {
            return bizType == null ? 0 : bizType;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        /**
         * Here the conditional is typed long, because int 0 widens against Long. An unset courseId
         * therefore yields Long 0, and the later Long getters that check for null follow the same
         * pattern.
         */
        public Long getCourseId() {
            return courseId == null ? 0 : courseId;
        }

        public String getCourseSymbol() {
            return courseSymbol;
        }

        public Long getCreateTime() {
            return createTime == null ? 0 : createTime;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getFrontCoverUrl() {
            return frontCoverUrl;
        }

        public int getHasLearned() {
            return hasLearned;
        }

        public long getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public Long getPlayNum() {
            return playNum == null ? 0 : playNum;
        }

        public String getPlayNumStr() {
            return playNumStr;
        }

        public Long getPraiseNum() {
            return praiseNum == null ? 0 : praiseNum;
        }

        public String getPraiseNumStr() {
            return praiseNumStr;
        }

        /**
         * An unset value is returned as false, while the field keeps its null.
         */
        public Boolean getPraised() {
            return praised == null ? false : praised;
        }

        public Long getRelaId() {
            return relaId == null ? 0 : relaId;
        }

        public String getShareMessage() {
            return shareMessage;
        }

        /**
         * Unlike playNum and praiseNum, this returns the stored value, which may be null;
         * getSubscribe and getSubscribeNum do the same, so unboxing any of them needs a null check
         * first.
         */
        public Long getShareNum() {
            return shareNum;
        }

        public String getShareNumStr() {
            return shareNumStr;
        }

        public Long getSourceId() {
            return sourceId == null ? 0 : sourceId;
        }

        public Integer getSourceType() {
            return sourceType == null ? 0 : sourceType;
        }

        public Boolean getSubscribe() {
            return isSubscribe;
        }

        public Long getSubscribeNum() {
            return subscribeNum;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public Long getUpdateTime() {
            return updateTime == null ? 0 : updateTime;
        }

        /**
         * Passing null is allowed here, and getBizType then reports 0 again; the other boxed
         * setters behave the same way with their getters.
         */
        public void setBizType(Integer bizType) {
            this.bizType = bizType;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setCourseId(Long courseId) {
            this.courseId = courseId;
        }

        public void setCourseSymbol(String courseSymbol) {
            this.courseSymbol = courseSymbol;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setFrontCoverUrl(String frontCoverUrl) {
            this.frontCoverUrl = frontCoverUrl;
        }

        public void setHasLearned(int hasLearned) {
            this.hasLearned = hasLearned;
        }

        public void setOperatorId(long operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPlayNum(Long playNum) {
            this.playNum = playNum;
        }

        public void setPlayNumStr(String playNumStr) {
            this.playNumStr = playNumStr;
        }

        public void setPraiseNum(Long praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setPraiseNumStr(String praiseNumStr) {
            this.praiseNumStr = praiseNumStr;
        }

        public void setPraised(Boolean praised) {
            this.praised = praised;
        }

        public void setRelaId(Long relaId) {
            this.relaId = relaId;
        }

        public void setShareMessage(String shareMessage) {
            this.shareMessage = shareMessage;
        }

        public void setShareNum(Long shareNum) {
            this.shareNum = shareNum;
        }

        public void setShareNumStr(String shareNumStr) {
            this.shareNumStr = shareNumStr;
        }

        public void setSourceId(Long sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(Integer sourceType) {
            this.sourceType = sourceType;
        }

        public void setSubscribe(Boolean subscribe) {
            this.isSubscribe = subscribe;
        }

        public void setSubscribeNum(Long subscribeNum) {
            this.subscribeNum = subscribeNum;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }
    }

}
