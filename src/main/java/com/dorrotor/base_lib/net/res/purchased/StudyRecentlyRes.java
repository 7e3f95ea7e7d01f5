/*
 * Wraps a page of recently studied items with a total count. Each ListBean extends the shared
 * course base and adds category, topic, tag, duration and play-progress fields. It answers the
 * base's two abstract methods from its own relaId and the inherited linkURL.
 */
package com.dorrotor.base_lib.net.res.purchased;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class StudyRecentlyRes {
    @Keep
    public static final class ListBean extends ICourseItemBean {
        private String categoryName;

        /**
         * phaseMonth is a boxed Integer and reads null when absent.
         */
        private Integer phaseMonth;

        private String tag;

        private String duration;

        /**
         * contentId is a String, while the other ids here are Long.
         */
        private String contentId;

        private Long topicId;

        /**
         * relaId, not a relationId field, is what buildRelationId returns, so a null relaId gives
         * a null relation id.
         */
        private Long relaId;

        /**
         * relaTitle is stored beside relaId; nothing here links it to the base title.
         */
        private String relaTitle;

        private Long sourceId;

        /**
         * A boxed Float with no range check; the bean does not clamp or scale it.
         */
        private Float playPercent;

        private Long categoryId;

        public final String getCategoryName() {
            return categoryName;
        }

        public final void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public final Integer getPhaseMonth() {
            return phaseMonth;
        }

        public final void setPhaseMonth(Integer phaseMonth) {
            this.phaseMonth = phaseMonth;
        }

        public final String getTag() {
            return tag;
        }

        public final void setTag(String tag) {
            this.tag = tag;
        }

        public final String getDuration() {
            return duration;
        }

        public final void setDuration(String duration) {
            this.duration = duration;
        }

        public final String getContentId() {
            return contentId;
        }

        public final void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public final Long getTopicId() {
            return topicId;
        }

        public final void setTopicId(Long topicId) {
            this.topicId = topicId;
        }

        public final Long getRelaId() {
            return relaId;
        }

        public final void setRelaId(Long relaId) {
            this.relaId = relaId;
        }

        public final String getRelaTitle() {
            return relaTitle;
        }

        public final void setRelaTitle(String relaTitle) {
            this.relaTitle = relaTitle;
        }

        public final Long getSourceId() {
            return sourceId;
        }

        public final void setSourceId(Long sourceId) {
            this.sourceId = sourceId;
        }

        public final Float getPlayPercent() {
            return playPercent;
        }

        public final void setPlayPercent(Float playPercent) {
            this.playPercent = playPercent;
        }

        public final Long getCategoryId() {
            return categoryId;
        }

        public final void setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
        }

        @Override
        public Long buildRelationId() {
            return relaId;
        }

        @Override
        public String buildUrl() {
            // Passes the inherited linkURL through unchanged, so this returns null when no link
            // was set and never consults specialLinkURL.
            return getLinkURL();
        }
    }

    /**
     * Null until setList runs; the reference given is stored as it is.
     */
    private List<ListBean> list;

    /**
     * Boxed total kept apart from list; it is not derived from the list size.
     */
    private Long totalNumber;

    public final List<ListBean> getList() {
        return list;
    }

    public final void setList(List<ListBean> list) {
        this.list = list;
    }

    public final Long getTotalNumber() {
        return totalNumber;
    }

    public final void setTotalNumber(Long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
