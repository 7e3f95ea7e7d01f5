/*
 * Groups a category header with its list of nodes: the outer bean carries category, course and
 * subscription fields plus dataList, and each NodeBean in that list carries one item's cover,
 * timing and play data. Both classes only store and return values through getters and setters,
 * with no checks. Both implement Serializable, so the whole graph can be written with Java
 * serialization when the list object itself is serializable.
 */
package com.dorrotor.base_lib.net.res.freecourse;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class WeekBookNodeListBean implements Serializable {
    private long categoryDetailId;
    private String categoryFrontCover;
    private long categoryId;
    private String categoryName;
    private String categoryRichTextId;
    private String categorySubName;
    /**
     * dataList stays null when never set. The getter returns this same list object and the setter
     * stores the caller's object without copying, so changes on either side show through.
     */
    private List<NodeBean> dataList;
    private long courseId;
    private String courseTitle;
    private long parentCourseNodeId;
    /**
     * preStatus is a plain int with no range check; unset it reads 0.
     */
    private int preStatus;
    /**
     * subscribers is text, not a count, and comes back exactly as set.
     */
    private String subscribers;
    /**
     * The field is named isSubscribe, but its accessors isSubscribe() and setSubscribe() form the
     * JavaBeans property subscribe, so a field-based mapper and an accessor-based one see
     * different names for the same value.
     */
    private boolean isSubscribe;

    public long getCategoryDetailId() {
        return categoryDetailId;
    }

    public String getCategoryFrontCover() {
        return categoryFrontCover;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryRichTextId() {
        return categoryRichTextId;
    }

    public String getCategorySubName() {
        return categorySubName;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public List<NodeBean> getDataList() {
        return dataList;
    }

    public long getParentCourseNodeId() {
        return parentCourseNodeId;
    }

    public int getPreStatus() {
        return preStatus;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setCategoryDetailId(long categoryDetailId) {
        this.categoryDetailId = categoryDetailId;
    }

    public void setCategoryFrontCover(String categoryFrontCover) {
        this.categoryFrontCover = categoryFrontCover;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryRichTextId(String categoryRichTextId) {
        this.categoryRichTextId = categoryRichTextId;
    }

    public void setCategorySubName(String categorySubName) {
        this.categorySubName = categorySubName;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDataList(List<NodeBean> dataList) {
        this.dataList = dataList;
    }

    public void setParentCourseNodeId(long parentCourseNodeId) {
        this.parentCourseNodeId = parentCourseNodeId;
    }

    public void setPreStatus(int preStatus) {
        this.preStatus = preStatus;
    }

    /**
     * The parameter name differs from the field, so the bare assignment writes the field without
     * needing this.
     */
    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    /**
     * NodeBean is static, so it holds no reference to an outer list bean and can be built and
     * serialized on its own; it too relies on a derived serialVersionUID.
     */
    @Keep
    public static class NodeBean implements Serializable {
        private String contentId;
        private long createTime;
        /**
         * duration is a String, so no parsing or unit is applied here.
         */
        private String duration;
        private String frontCover;
        private long playCount;
        /**
         * playPercent is a float with no clamp, so values outside whatever range callers assume
         * are stored as given.
         */
        private float playPercent;
        private long publishDate;
        private long relaId;
        private long sourceId;
        private String subTitle;
        private String tag;
        private String title;
        private int type;
        private long updateTime;

        public String getContentId() {
            return contentId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDuration() {
            return duration;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public long getPlayCount() {
            return playCount;
        }

        public float getPlayPercent() {
            return playPercent;
        }

        public long getPublishDate() {
            return publishDate;
        }

        public long getRelaId() {
            return relaId;
        }

        public long getSourceId() {
            return sourceId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public void setPlayCount(long playCount) {
            this.playCount = playCount;
        }

        public void setPlayPercent(float playPercent) {
            this.playPercent = playPercent;
        }

        public void setPublishDate(long publishDate) {
            this.publishDate = publishDate;
        }

        public void setRelaId(long relaId) {
            this.relaId = relaId;
        }

        public void setSourceId(long sourceId) {
            this.sourceId = sourceId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

}
