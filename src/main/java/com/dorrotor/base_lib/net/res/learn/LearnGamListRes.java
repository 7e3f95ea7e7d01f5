/*
 * Models a course list split into two lists of entries, each list with its own nested bean type,
 * and each entry carries a further list of lore items. The two entry types look alike but differ.
 * EndListBean keeps the group-buy creation time, definition id and status as long and int.
 * HaveInHandListBean keeps those three as Strings and adds a course symbol, start and end times
 * and a sort value. Getters return the stored list objects themselves, so editing a returned list
 * edits the bean, and a list that was never set stays null.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LearnGamListRes {

    /**
     * Null until setEndList is called, so callers must handle both null and an empty list.
     */
    private List<EndListBean> endList;
    /**
     * Same null rule as endList. Its elements are HaveInHandListBean, a type unrelated to
     * EndListBean despite the shared field names.
     */
    private List<HaveInHandListBean> haveInHandList;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<EndListBean> getEndList() {
        return endList;
    }

    public List<HaveInHandListBean> getHaveInHandList() {
        return haveInHandList;
    }

    public void setEndList(List<EndListBean> endList) {
        this.endList = endList;
    }

    public void setHaveInHandList(List<HaveInHandListBean> haveInHandList) {
        this.haveInHandList = haveInHandList;
    }

    /**
     * One element of endList. Its lore items use EndListBean.SubjectLoreResponsesBean, a different
     * class from the nested type of the same simple name in HaveInHandListBean.
     */
    @Keep
    public static class EndListBean {
        private String activityBanner;
        private String activityTabPicture;
        private String activityUrl;
        /**
         * A primitive int, so it reads 0 when never set, which can't be told apart from a real id
         * of 0.
         */
        private int courseId;
        /**
         * A long in this class but a String in HaveInHandListBean, so code copying between the two
         * entry types must convert it.
         */
        private long groupBuyCreateTime;
        /**
         * An int here and a String in HaveInHandListBean; it defaults to 0 when unset.
         */
        private int groupBuyDefineId;
        private String groupBuyName;
        /**
         * An int here but a String in HaveInHandListBean, so comparing statuses across the two
         * entry types needs a conversion.
         */
        private int groupBuyStatus;
        private String title;
        /**
         * Null until set; the getter hands back this same list object.
         */
        private List<SubjectLoreResponsesBean> subjectLoreResponses;

        public String getActivityBanner() {
            return activityBanner;
        }

        public String getActivityTabPicture() {
            return activityTabPicture;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public int getCourseId() {
            return courseId;
        }

        public long getGroupBuyCreateTime() {
            return groupBuyCreateTime;
        }

        public int getGroupBuyDefineId() {
            return groupBuyDefineId;
        }

        public String getGroupBuyName() {
            return groupBuyName;
        }

        public int getGroupBuyStatus() {
            return groupBuyStatus;
        }

        public String getTitle() {
            return title;
        }

        public List<SubjectLoreResponsesBean> getSubjectLoreResponses() {
            return subjectLoreResponses;
        }

        public void setActivityBanner(String activityBanner) {
            this.activityBanner = activityBanner;
        }

        public void setActivityTabPicture(String activityTabPicture) {
            this.activityTabPicture = activityTabPicture;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setGroupBuyCreateTime(long groupBuyCreateTime) {
            this.groupBuyCreateTime = groupBuyCreateTime;
        }

        public void setGroupBuyDefineId(int groupBuyDefineId) {
            this.groupBuyDefineId = groupBuyDefineId;
        }

        public void setGroupBuyName(String groupBuyName) {
            this.groupBuyName = groupBuyName;
        }

        public void setGroupBuyStatus(int groupBuyStatus) {
            this.groupBuyStatus = groupBuyStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubjectLoreResponses(List<SubjectLoreResponsesBean> subjectLoreResponses) {
            this.subjectLoreResponses = subjectLoreResponses;
        }

        /**
         * Lore item of an endList entry. Its fields are a subset of
         * HaveInHandListBean.SubjectLoreResponsesBean, lacking detail, praiseCount, tag and
         * tagColor.
         */
        @Keep
        public static class SubjectLoreResponsesBean {
            private String contentId;
            /**
             * A float, so fractional values are kept; this class fixes no unit for it.
             */
            private float duration;
            private String frontCover;
            /**
             * A long, so ids beyond the int range fit; 0 when never set.
             */
            private long loreId;
            private String shareMessage;
            private String title;

            public String getContentId() {
                return contentId;
            }

            public float getDuration() {
                return duration;
            }

            public String getFrontCover() {
                return frontCover;
            }

            public long getLoreId() {
                return loreId;
            }

            public String getShareMessage() {
                return shareMessage;
            }

            public String getTitle() {
                return title;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public void setDuration(float duration) {
                this.duration = duration;
            }

            public void setFrontCover(String frontCover) {
                this.frontCover = frontCover;
            }

            public void setLoreId(long loreId) {
                this.loreId = loreId;
            }

            public void setShareMessage(String shareMessage) {
                this.shareMessage = shareMessage;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * One element of haveInHandList. Besides the fields it shares with EndListBean, it adds
     * courseSymbol, groupBuyEndTime, groupBuyStartTime and sortValue, and it stores its time, id
     * and status fields as Strings.
     */
    @Keep
    public static class HaveInHandListBean {
        private String activityBanner;
        private String activityTabPicture;
        private String activityUrl;
        private int courseId;
        private String courseSymbol;
        /**
         * A String here, unlike the long in EndListBean; nothing in this class parses or checks
         * its format.
         */
        private String groupBuyCreateTime;
        /**
         * A String, unlike the int groupBuyDefineId of EndListBean.
         */
        private String groupBuyDefineId;
        /**
         * The start and end times are both plain Strings; nothing here checks that the start comes
         * before the end.
         */
        private String groupBuyEndTime;
        private String groupBuyName;
        private String groupBuyStartTime;
        /**
         * Stored as text, unlike the int status of EndListBean.
         */
        private String groupBuyStatus;
        /**
         * An int that defaults to 0. This class never sorts by it, so ordering entries is left to
         * callers.
         */
        private int sortValue;
        private String title;

        /**
         * Holds HaveInHandListBean.SubjectLoreResponsesBean items, not the EndListBean type of the
         * same simple name; null until set.
         */
        private List<SubjectLoreResponsesBean> subjectLoreResponses;

        public String getActivityBanner() {
            return activityBanner;
        }

        public String getActivityTabPicture() {
            return activityTabPicture;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseSymbol() {
            return courseSymbol;
        }

        public String getGroupBuyCreateTime() {
            return groupBuyCreateTime;
        }

        public String getGroupBuyDefineId() {
            return groupBuyDefineId;
        }

        public String getGroupBuyEndTime() {
            return groupBuyEndTime;
        }

        public String getGroupBuyName() {
            return groupBuyName;
        }

        public String getGroupBuyStartTime() {
            return groupBuyStartTime;
        }

        public String getGroupBuyStatus() {
            return groupBuyStatus;
        }

        public int getSortValue() {
            return sortValue;
        }

        public String getTitle() {
            return title;
        }

        public List<SubjectLoreResponsesBean> getSubjectLoreResponses() {
            return subjectLoreResponses;
        }

        public void setActivityBanner(String activityBanner) {
            this.activityBanner = activityBanner;
        }

        public void setActivityTabPicture(String activityTabPicture) {
            this.activityTabPicture = activityTabPicture;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseSymbol(String courseSymbol) {
            this.courseSymbol = courseSymbol;
        }

        public void setGroupBuyCreateTime(String groupBuyCreateTime) {
            this.groupBuyCreateTime = groupBuyCreateTime;
        }

        public void setGroupBuyDefineId(String groupBuyDefineId) {
            this.groupBuyDefineId = groupBuyDefineId;
        }

        public void setGroupBuyEndTime(String groupBuyEndTime) {
            this.groupBuyEndTime = groupBuyEndTime;
        }

        public void setGroupBuyName(String groupBuyName) {
            this.groupBuyName = groupBuyName;
        }

        public void setGroupBuyStartTime(String groupBuyStartTime) {
            this.groupBuyStartTime = groupBuyStartTime;
        }

        public void setGroupBuyStatus(String groupBuyStatus) {
            this.groupBuyStatus = groupBuyStatus;
        }

        public void setSortValue(int sortValue) {
            this.sortValue = sortValue;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubjectLoreResponses(List<SubjectLoreResponsesBean> subjectLoreResponses) {
            this.subjectLoreResponses = subjectLoreResponses;
        }

        /**
         * Lore item of a haveInHandList entry. It has detail, praiseCount, tag and tagColor on top
         * of the fields the EndListBean variant has.
         */
        @Keep
        public static class SubjectLoreResponsesBean {
            private String contentId;
            private String detail;
            private float duration;
            private String frontCover;
            private long loreId;
            /**
             * A plain int count, 0 when unset.
             */
            private int praiseCount;
            private String shareMessage;
            private String tag;
            /**
             * Kept as a String; no parsing into a color happens here, so its format is set by
             * whoever fills and reads it.
             */
            private String tagColor;
            private String title;

            public String getContentId() {
                return contentId;
            }

            public String getDetail() {
                return detail;
            }

            public float getDuration() {
                return duration;
            }

            public String getFrontCover() {
                return frontCover;
            }

            public long getLoreId() {
                return loreId;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public String getShareMessage() {
                return shareMessage;
            }

            public String getTag() {
                return tag;
            }

            public String getTagColor() {
                return tagColor;
            }

            public String getTitle() {
                return title;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setDuration(float duration) {
                this.duration = duration;
            }

            public void setFrontCover(String frontCover) {
                this.frontCover = frontCover;
            }

            public void setLoreId(long loreId) {
                this.loreId = loreId;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public void setShareMessage(String shareMessage) {
                this.shareMessage = shareMessage;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTagColor(String tagColor) {
                this.tagColor = tagColor;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
