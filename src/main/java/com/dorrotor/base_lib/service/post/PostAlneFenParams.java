/*
 * Holds course and baby context for a post. A fluent Builder collects the values, and build()
 * copies each into a new object through the public setters, which can still change them
 * afterwards. Fields left unset keep Java defaults: 0 for numbers and null for strings.
 */
package com.dorrotor.base_lib.service.post;

import androidx.annotation.Keep;

/**
 * Plain value holder attached to PostReleaseParams through Builder.alneFen. Its bizType is
 * separate from PostReleaseParams.bizType, and unlike that field it is never defaulted.
 */
@Keep
public class PostAlneFenParams {
    /**
     * Plain values with no range checks; each getter returns whatever the Builder or a setter last
     * stored.
     */
    private int isbaby;
    private int bizType;
    private String bizSymbol;
    private long courseId;
    private long phaseCourseId;
    private long relaId;
    private long babyId;
    private String babyName;
    private String lessonTitle;

    public long getRelaId() {
        return relaId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public int getIsbaby() {
        return isbaby;
    }

    public void setIsbaby(int isbaby) {
        this.isbaby = isbaby;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getPhaseCourseId() {
        return phaseCourseId;
    }

    public void setPhaseCourseId(long phaseCourseId) {
        this.phaseCourseId = phaseCourseId;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    /**
     * Private, so instances come only from Builder.build(). Each value is routed through its
     * public setter, so any check added to a setter also applies at build time.
     */
    private PostAlneFenParams(Builder builder) {
        setIsbaby(builder.isbaby);
        setBizType(builder.bizType);
        setBizSymbol(builder.bizSymbol);
        setCourseId(builder.courseId);
        setPhaseCourseId(builder.phaseCourseId);
        setRelaId(builder.relaId);
        setBabyId(builder.babyId);
        setBabyName(builder.babyName);
        setLessonTitle(builder.lessonTitle);

    }

    /**
     * Builder fields mirror the outer class one for one. Calling a method twice keeps the last
     * value, and one Builder can build several objects.
     */
    @Keep
    public static final class Builder {
        private int isbaby;
        private int bizType;
        private String bizSymbol;
        private long courseId;
        private long phaseCourseId;
        private long relaId;
        private long babyId;
        private String babyName;
        private String lessonTitle;

        public Builder() {
        }

        /**
         * Stores isbaby as an int; neither this method nor build() validates the value.
         */
        public Builder isbaby(int isbaby) {
            this.isbaby = isbaby;
            return this;
        }

        public Builder bizType(int bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder bizSymbol(String bizSymbol) {
            this.bizSymbol = bizSymbol;
            return this;
        }

        /**
         * courseId and phaseCourseId are stored separately; nothing here links them or checks one
         * against the other.
         */
        public Builder courseId(long courseId) {
            this.courseId = courseId;
            return this;
        }

        public Builder phaseCourseId(long phaseCourseId) {
            this.phaseCourseId = phaseCourseId;
            return this;
        }

        public Builder relaId(long relaId) {
            this.relaId = relaId;
            return this;
        }

        public Builder babyId(long babyId) {
            this.babyId = babyId;
            return this;
        }

        public Builder babyName(String babyName) {
            this.babyName = babyName;
            return this;
        }

        public Builder lessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
            return this;
        }

        /**
         * Creates a new object on every call, so later Builder changes do not alter objects
         * already built.
         */
        public PostAlneFenParams build() {
            return new PostAlneFenParams(this);
        }
    }
}
