/*
 * Describes one music track with a cover, a title, ids, a month phase, a like value and two lyric
 * sources. Nearly every field has a setter, so callers can build or adjust a track after loading;
 * only frontCoverUrl and sourceId are read-only. The validity checks combine the two lyric fields,
 * and isWordsValid is true when either lyricOss or lyric is non-empty.
 */
package com.dorrotor.base_lib.net.res.learn;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class LearnMusicBean {
    private String duration;
    private String frontCoverUrl;
    private String title;
    private String lyricOss;
    private long relaId;
    private String contentId;
    private long courseId;
    private long sourceId;
    private int monthPhase;
    private int indexInAndroid;
    private int like;
    /**
     * lyricOssJsonAlvin has its own getter and setter but takes no part in the validity checks.
     */
    private String lyricOssJsonAlvin;
    private String lyric;

    /**
     * A public no-argument constructor, so a track can be built empty and then filled through the
     * setters.
     */
    public LearnMusicBean() {
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLyricOss() {
        return lyricOss;
    }

    public void setLyricOss(String lyricOss) {
        this.lyricOss = lyricOss;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getMonthPhase() {
        return monthPhase;
    }

    public void setMonthPhase(int monthPhase) {
        this.monthPhase = monthPhase;
    }

    public int getIndexInAndroid() {
        return indexInAndroid;
    }

    public void setIndexInAndroid(int indexInAndroid) {
        this.indexInAndroid = indexInAndroid;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getLyricOssJsonAlvin() {
        return lyricOssJsonAlvin;
    }

    public void setLyricOssJsonAlvin(String lyricOssJsonAlvin) {
        this.lyricOssJsonAlvin = lyricOssJsonAlvin;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    /** 旧版纯文本歌词是否可用 */
    public boolean isOldWordsValid() {
        // TextUtils.isEmpty treats null and "" alike, so an absent lyric and an empty one both
        // count as unusable.
        return !TextUtils.isEmpty(lyric);
    }

    /** 新版歌词（oss 上的 json 文件）是否可用 */
    public boolean isNewWordsValid() {
        return !TextUtils.isEmpty(lyricOss);
    }

    /** 新旧两版歌词有一版可用即可展示歌词 */
    public boolean isWordsValid() {
        // With lyricOss "" and lyric "la" this is false || true = true, and with both null it is
        // false.
        return isNewWordsValid() || isOldWordsValid();
    }
}
