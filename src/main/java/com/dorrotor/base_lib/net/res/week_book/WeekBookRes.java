/*
 * Describes a course and its contents, three levels deep: WeekBookRes holds course ids, name and
 * cover plus a list of ResponseListItem, each ResponseListItem holds category and course fields
 * plus a list of LoreDataItem, and each LoreDataItem describes one content item. Apart from
 * getTagTitle, which builds a display label from a LoreDataItem's tag and title, every method
 * reads or writes one field unchanged. @Keep on all three classes keeps their names and members
 * from being removed or renamed by code shrinking.
 */
package com.dorrotor.base_lib.net.res.week_book;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WeekBookRes {

    /** 课程ID */
    private long courseId;
    /** 课程名称 */
    private String courseName;
    /** 课程封面图 */
    private String courseFrontCover;
    /** 父课程id */
    private long parentCourseNodeId;
    /** 课程列表 */
    private List<ResponseListItem> responseList;

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getParentCourseNodeId() {
        return parentCourseNodeId;
    }

    /**
     * Returns the stored list reference itself, which is null until setResponseList runs.
     */
    public List<ResponseListItem> getResponseList() {
        return responseList;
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

    public void setParentCourseNodeId(long parentCourseNodeId) {
        this.parentCourseNodeId = parentCourseNodeId;
    }

    public void setResponseList(List<ResponseListItem> responseList) {
        this.responseList = responseList;
    }

    /**
     * ResponseListItem repeats courseId, courseName, courseFrontCover and parentCourseNodeId from
     * the outer class; the two copies are separate fields, and nothing here keeps them in sync.
     */
    @Keep
    public static class ResponseListItem {
        /** 父课程id */
        private long categoryId;
        /** 父课程名称 */
        private String categoryName;
        /** 父课程子名称 */
        private String categorySubName;
        /** 课程封面图 */
        private String categoryFrontCover;
        /** 课程id */
        private long courseId;
        /** 课程名称 */
        private String courseName;
        /** 课程封面图 */
        private String courseFrontCover;
        /** 课程下的科学喂养内容 */
        private List<LoreDataItem> loreData;
        /** 父课程id */
        private long parentCourseNodeId;

        public String getCategoryFrontCover() {
            return categoryFrontCover;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategorySubName() {
            return categorySubName;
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

        public List<LoreDataItem> getLoreData() {
            return loreData;
        }

        public long getParentCourseNodeId() {
            return parentCourseNodeId;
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

        public void setCategorySubName(String categorySubName) {
            this.categorySubName = categorySubName;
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

        public void setLoreData(List<LoreDataItem> loreData) {
            this.loreData = loreData;
        }

        public void setParentCourseNodeId(long parentCourseNodeId) {
            this.parentCourseNodeId = parentCourseNodeId;
        }
    }

    /**
     * Playback state is kept as text: subTitle, duration and playPercent are Strings, so no
     * numeric parsing or range check happens in this class.
     */
    @Keep
    public static class LoreDataItem {
        /** 内容id */
        private String contentId;
        /** 内容标签 */
        private String tag;
        /** 内容标题 */
        private String title;
        /** 是否播放 1已播放 0未播放 */
        private String subTitle;
        /** 播放时长长度 00'00" */
        private String duration;
        /** 播放进度 00% */
        private String playPercent;
        /** 课程关系id */
        private long relaId;
        /** 原数据id */
        private long sourceId;
        /** 原数据类型 */
        private int sourceType;

        public String getContentId() {
            return contentId;
        }

        public String getDuration() {
            return duration;
        }

        public String getPlayPercent() {
            return playPercent;
        }

        /**
         * relaId and sourceId are primitive longs and sourceType an int, so each reads back as 0
         * when never set.
         */
        public long getRelaId() {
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

        public String getTag() {
            return tag;
        }

        /**
         * Joins tag and title into one label, putting the separator 丨 between them only when both
         * are non-empty; TextUtils.isEmpty treats null and "" alike. For example tag "A" and title
         * "B" give "A丨B", tag "A" with a null title gives "A", an empty tag with title "B" gives
         * "B", and both empty give "", never null.
         */
        public String getTagTitle() {
            // A fresh builder on each call means the label is rebuilt from the current field
            // values every time and never cached.
            final StringBuilder builder = new StringBuilder();
            if( !TextUtils.isEmpty(getTag()) ) {
                builder.append(getTag());
                // The title check sits inside the tag branch so the separator is added only when a
                // title will follow it, which avoids a trailing separator.
                if( !TextUtils.isEmpty(getTitle()) ) {
                    builder.append("丨");
                }
            }
            // Runs whether or not a tag was appended, so a title alone still produces a label with
            // no leading separator.
            if( !TextUtils.isEmpty(getTitle()) ) {
                builder.append(getTitle());
            }
            return builder.toString();
        }

        public String getTitle() {
            return title;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setPlayPercent(String playPercent) {
            this.playPercent = playPercent;
        }

        public void setRelaId(long relaId) {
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

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
