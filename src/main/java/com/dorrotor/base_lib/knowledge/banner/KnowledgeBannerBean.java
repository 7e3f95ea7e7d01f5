/*
 * Data holder for a banner payload: a wrapper whose data holds a version string and a list of app
 * banner entries. Every field is a reference or boxed type with a plain getter and setter and no
 * validation, so any of them may be null. @Keep stops shrinking from removing or renaming these
 * classes and members, so field names stay as written. KnowledgeBannerManager.openBannerLink reads
 * liteUrl, wxappId and link from an AppBannerBean to decide where a tap goes.
 */
package com.dorrotor.base_lib.knowledge.banner;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class KnowledgeBannerBean {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public final DataBean getData() {
        return data;
    }

    public final void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static final class DataBean {

        private String version;
        /**
         * May be null or empty; nothing here guards either case.
         */
        private List<AppBannerBean> app;

        public final String getVersion() {
            return version;
        }

        public final void setVersion(String version) {
            this.version = version;
        }

        public final List<AppBannerBean> getApp() {
            return app;
        }

        public final void setApp(List<AppBannerBean> app) {
            this.app = app;
        }
    }

    @Keep
    public static final class AppBannerBean {

        /**
         * When liteUrl and wxappId are both non-empty, openBannerLink opens a mini program with
         * them. Otherwise it dispatches link.
         */
        private String liteUrl;
        private String blackEducation;
        private String link;
        private String blackKnowledge;
        private String whiteEducation;
        private String wxappId;
        private String whiteKnowledge;
        /**
         * startTime and endTime are boxed Long, so absent values stay null; unboxing a null into a
         * long throws NullPointerException.
         */
        private Long startTime;
        /**
         * Boxed Integer, so null is possible and unboxing it throws.
         */
        private Integer applyCourse;
        private Long endTime;
        private String image;
        /**
         * applyRange and time may be null; callers must check before iterating.
         */
        private List<Integer> applyRange;
        private List<Long> time;

        public final String getLiteUrl() {
            return liteUrl;
        }

        public final void setLiteUrl(String liteUrl) {
            this.liteUrl = liteUrl;
        }

        public final String getBlackEducation() {
            return blackEducation;
        }

        public final void setBlackEducation(String blackEducation) {
            this.blackEducation = blackEducation;
        }

        public final String getLink() {
            return link;
        }

        public final void setLink(String link) {
            this.link = link;
        }

        public final String getBlackKnowledge() {
            return blackKnowledge;
        }

        public final void setBlackKnowledge(String blackKnowledge) {
            this.blackKnowledge = blackKnowledge;
        }

        public final String getWhiteEducation() {
            return whiteEducation;
        }

        public final void setWhiteEducation(String whiteEducation) {
            this.whiteEducation = whiteEducation;
        }

        public final String getWxappId() {
            return wxappId;
        }

        public final void setWxappId(String wxappId) {
            this.wxappId = wxappId;
        }

        public final String getWhiteKnowledge() {
            return whiteKnowledge;
        }

        public final void setWhiteKnowledge(String whiteKnowledge) {
            this.whiteKnowledge = whiteKnowledge;
        }

        public final Long getStartTime() {
            return startTime;
        }

        public final void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public final Integer getApplyCourse() {
            return applyCourse;
        }

        public final void setApplyCourse(Integer applyCourse) {
            this.applyCourse = applyCourse;
        }

        public final Long getEndTime() {
            return endTime;
        }

        public final void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public final String getImage() {
            return image;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final List<Integer> getApplyRange() {
            return applyRange;
        }

        public final void setApplyRange(List<Integer> applyRange) {
            this.applyRange = applyRange;
        }

        public final List<Long> getTime() {
            return time;
        }

        public final void setTime(List<Long> time) {
            this.time = time;
        }
    }
}
