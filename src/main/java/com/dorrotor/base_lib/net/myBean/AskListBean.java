/*
 * A plain data holder that ties a course and a group buy to a title, a sort value and a list of
 * nested TagBean records. Neither class computes or checks anything: each getter returns its field
 * and each setter overwrites it, so reference fields stay null and numbers stay 0 until set. A
 * TagBean carries per-item display data such as a cover image, detail text, a tag with its colour,
 * a share message and a praise count. Fields can be read and written in any order.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AskListBean {

    private String activityTabPicture;
    private long courseId;
    private String courseSymbol;
    /**
     * A long with no unit enforced here; whatever value is set is returned unchanged.
     */
    private long groupBuyCreateTime;
    private long groupBuyDefineId;
    private long groupBuyId;
    private String groupBuyName;
    private int groupBuyStatus;
    /**
     * Nothing here sorts by this value; it is only stored and returned.
     */
    private int sortValue;
    private String title;
    /**
     * Null until set. The setter stores the caller's list reference and the getter returns that
     * same reference, so changes made through either are seen by this bean.
     */
    private List<TagBean> subjectLoreResponses;

    public String getActivityTabPicture() {
        return activityTabPicture;
    }

    public void setActivityTabPicture(String activityTabPicture) {
        this.activityTabPicture = activityTabPicture;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public long getGroupBuyCreateTime() {
        return groupBuyCreateTime;
    }

    public void setGroupBuyCreateTime(long groupBuyCreateTime) {
        this.groupBuyCreateTime = groupBuyCreateTime;
    }

    public long getGroupBuyDefineId() {
        return groupBuyDefineId;
    }

    public void setGroupBuyDefineId(long groupBuyDefineId) {
        this.groupBuyDefineId = groupBuyDefineId;
    }

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public String getGroupBuyName() {
        return groupBuyName;
    }

    public void setGroupBuyName(String groupBuyName) {
        this.groupBuyName = groupBuyName;
    }

    public int getGroupBuyStatus() {
        return groupBuyStatus;
    }

    public void setGroupBuyStatus(int groupBuyStatus) {
        this.groupBuyStatus = groupBuyStatus;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TagBean> getSubjectLoreResponses() {
        return subjectLoreResponses;
    }

    public void setSubjectLoreResponses(List<TagBean> subjectLoreResponses) {
        this.subjectLoreResponses = subjectLoreResponses;
    }

    @Keep
    public static class TagBean {

        /**
         * contentId is text while loreId is a long, so the two ids cannot be compared without
         * conversion.
         */
        private String contentId;
        private String detail;
        private String frontCover;
        private long loreId;
        /**
         * Starts at 0 and is only replaced through the setter; nothing here increments it.
         */
        private int praiseCount;
        private String shareMessage;
        private String tag;
        private String tagColor;
        /**
         * A separate title from the outer bean's title; the two are not linked.
         */
        private String title;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public long getLoreId() {
            return loreId;
        }

        public void setLoreId(long loreId) {
            this.loreId = loreId;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getShareMessage() {
            return shareMessage;
        }

        public void setShareMessage(String shareMessage) {
            this.shareMessage = shareMessage;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTagColor() {
            return tagColor;
        }

        public void setTagColor(String tagColor) {
            this.tagColor = tagColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
