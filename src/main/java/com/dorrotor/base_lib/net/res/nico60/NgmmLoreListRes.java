/*
 * Serializable page of list items plus header data: current and total page, total item count, a
 * subscribe flag, header image, title and intro text. Both this class and LoreListItem implement
 * Serializable, so a whole page can be written with Java serialization; the data field serializes
 * only if the actual List behind it is itself Serializable, as ArrayList is. At the top level only
 * data, subscribe and courseTitle have setters, while LoreListItem has a setter for every field.
 */
package com.dorrotor.base_lib.net.res.nico60;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and reading bytes written before such a change fails with
 * InvalidClassException.
 */
@Keep
public class NgmmLoreListRes implements Serializable {
    private List<LoreListItem> data;
    private int currentPage;
    private boolean subscribe;
    private String headerImgUrl;
    /**
     * A String rather than a number, so a formatted count passes through to display unchanged;
     * parse it before any arithmetic.
     */
    private String allPlayNum;
    /**
     * totalNumber is long while currentPage and totalPage are int.
     */
    private long totalNumber;
    private String courseTitle;
    private String shortIntroduction;
    private int jumpAllList;
    private int totalPage;

    public List<LoreListItem> getData() {
        return data;
    }

    /**
     * Stores the given reference itself; the previous list is neither copied nor cleared, and
     * later changes to the passed list show through getData.
     */
    public void setData(List<LoreListItem> data) {
        this.data = data;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public String getAllPlayNum() {
        return allPlayNum;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getShortIntroduction() {
        return shortIntroduction;
    }

    public int getJumpAllList() {
        return jumpAllList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * A separate Serializable class with its own derived serialVersionUID, so a field change here
     * breaks reading old serialized items even when the outer class is unchanged.
     */
    @Keep
    public static class LoreListItem implements Serializable {
        private String frontCoverUrl;
        private String tag;
        /**
         * praiseNum, operatorId and playNum are long here, unlike their int counterparts in
         * GetNgmmLoreListRes.
         */
        private long praiseNum;
        private long relaId;
        private long sourceId;
        private String title;
        private String shareMessage;
        private String contentId;
        /**
         * An int, not a boolean; this class gives its values no meaning.
         */
        private int hasLearned;
        private long courseId;
        private int bizType;
        private boolean praised;
        /**
         * A String count, kept as text like allPlayNum in the outer class.
         */
        private String shareNumStr;
        private String contentName;
        private long createTime;
        /**
         * detailId and contentId are Strings while the other ids here are long.
         */
        private String detailId;
        private long operatorId;
        private String operatorName;
        private long playNum;
        private int sourceType;
        private long updateTime;

        /**
         * Lets callers build an empty item and fill it through the setters; every field starts at
         * its Java default of null, zero or false.
         */
        public LoreListItem() {
        }

        public String getFrontCoverUrl() {
            return frontCoverUrl;
        }

        public void setFrontCoverUrl(String frontCoverUrl) {
            this.frontCoverUrl = frontCoverUrl;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public long getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(long praiseNum) {
            this.praiseNum = praiseNum;
        }

        public long getRelaId() {
            return relaId;
        }

        public void setRelaId(long relaId) {
            this.relaId = relaId;
        }

        public long getSourceId() {
            return sourceId;
        }

        public void setSourceId(long sourceId) {
            this.sourceId = sourceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareMessage() {
            return shareMessage;
        }

        public void setShareMessage(String shareMessage) {
            this.shareMessage = shareMessage;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public int getHasLearned() {
            return hasLearned;
        }

        public void setHasLearned(int hasLearned) {
            this.hasLearned = hasLearned;
        }

        public long getCourseId() {
            return courseId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public boolean isPraised() {
            return praised;
        }

        public void setPraised(boolean praised) {
            this.praised = praised;
        }

        public String getShareNumStr() {
            return shareNumStr;
        }

        public void setShareNumStr(String shareNumStr) {
            this.shareNumStr = shareNumStr;
        }

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public long getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(long operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public long getPlayNum() {
            return playNum;
        }

        public void setPlayNum(long playNum) {
            this.playNum = playNum;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
