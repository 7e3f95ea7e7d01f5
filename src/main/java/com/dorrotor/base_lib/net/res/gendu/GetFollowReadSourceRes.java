/*
 * Bundles what one follow-read item carries in a single response: ids and a title, four
 * contentId-and-duration pairs, lyric data and rhythm data. The outer class and its six nested
 * classes only store and return values through getters and setters, and nothing is computed. Any
 * nested object stays null when it was never set, so callers check each one before reading its
 * fields.
 */
package com.dorrotor.base_lib.net.res.gendu;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetFollowReadSourceRes {


    /**
     * categoryId, courseId and relaId read 0 when never set.
     */
    private long categoryId;
    private long courseId;
    /**
     * The four audio fields use four distinct types with identical contentId and duration members,
     * so a value of one type cannot be assigned to another field even though the data matches, and
     * code that handles them alike must treat each type separately.
     */
    private FollowReadAudioInfo followReadAudioInfo;
    private FollowReadAudioInfoOriginal followReadAudioInfoOriginal;
    /**
     * LyricInfo and RhythmInfo implement Serializable but this outer class does not, so those two
     * can be serialized on their own while the whole response cannot go through Java
     * serialization.
     */
    private LyricInfo lyricInfo;
    private long relaId;
    private RhythmInfo rhythmInfo;
    private SelfReadAudioInfo selfReadAudioInfo;
    private SelfReadAudioInfoOriginal selfReadAudioInfoOriginal;
    private String title;

    public long getCategoryId() {
        return categoryId;
    }

    public long getCourseId() {
        return courseId;
    }

    public FollowReadAudioInfo getFollowReadAudioInfo() {
        return followReadAudioInfo;
    }

    public FollowReadAudioInfoOriginal getFollowReadAudioInfoOriginal() {
        return followReadAudioInfoOriginal;
    }

    public LyricInfo getLyricInfo() {
        return lyricInfo;
    }

    public long getRelaId() {
        return relaId;
    }

    public RhythmInfo getRhythmInfo() {
        return rhythmInfo;
    }

    public SelfReadAudioInfo getSelfReadAudioInfo() {
        return selfReadAudioInfo;
    }

    public SelfReadAudioInfoOriginal getSelfReadAudioInfoOriginal() {
        return selfReadAudioInfoOriginal;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setFollowReadAudioInfo(FollowReadAudioInfo followReadAudioInfo) {
        this.followReadAudioInfo = followReadAudioInfo;
    }

    public void setFollowReadAudioInfoOriginal(FollowReadAudioInfoOriginal followReadAudioInfoOriginal) {
        this.followReadAudioInfoOriginal = followReadAudioInfoOriginal;
    }

    public void setLyricInfo(LyricInfo lyricInfo) {
        this.lyricInfo = lyricInfo;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setRhythmInfo(RhythmInfo rhythmInfo) {
        this.rhythmInfo = rhythmInfo;
    }

    public void setSelfReadAudioInfo(SelfReadAudioInfo selfReadAudioInfo) {
        this.selfReadAudioInfo = selfReadAudioInfo;
    }

    public void setSelfReadAudioInfoOriginal(SelfReadAudioInfoOriginal selfReadAudioInfoOriginal) {
        this.selfReadAudioInfoOriginal = selfReadAudioInfoOriginal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so it needs no outer instance; both fields are Strings, and duration is text,
     * not a number.
     */
    @Keep
    public static class FollowReadAudioInfo {
        private String contentId;
        private String duration;

        public String getContentId() {
            return contentId;
        }

        public String getDuration() {
            return duration;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }

    @Keep
    public static class FollowReadAudioInfoOriginal{
        private String contentId;
        private String duration;

        public String getContentId() {
            return contentId;
        }

        public String getDuration() {
            return duration;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }


    /**
     * lyric, systemColor and userColor are stored as text exactly as set; no color parsing or
     * format check happens here.
     */
    @Keep
    public static class LyricInfo implements Serializable {
        private String fileName;
        private String lyric;
        private String systemColor;
        private String userColor;

        public String getFileName() {
            return fileName;
        }

        public String getLyric() {
            return lyric;
        }

        public String getSystemColor() {
            return systemColor;
        }

        public String getUserColor() {
            return userColor;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }

        public void setSystemColor(String systemColor) {
            this.systemColor = systemColor;
        }

        public void setUserColor(String userColor) {
            this.userColor = userColor;
        }
    }

    /**
     * Serializable with no serialVersionUID, so the JVM derives one from its shape, and changing
     * its fields breaks reading copies serialized earlier.
     */
    @Keep
    public static class RhythmInfo implements Serializable{
        private String fileName;
        private String rhythm;

        public String getFileName() {
            return fileName;
        }

        public String getRhythm() {
            return rhythm;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setRhythm(String rhythm) {
            this.rhythm = rhythm;
        }
    }

    /**
     * Same two members as FollowReadAudioInfo, but a separate type that does not implement
     * Serializable.
     */
    @Keep
    public static class SelfReadAudioInfo {
        private String contentId;
        private String duration;

        public String getContentId() {
            return contentId;
        }

        public String getDuration() {
            return duration;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }

    /**
     * Same shape again; like the other audio types, it does not implement Serializable.
     */
    @Keep
    public static class SelfReadAudioInfoOriginal {
        private String contentId;
        private String duration;

        public String getContentId() {
            return contentId;
        }

        public String getDuration() {
            return duration;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
