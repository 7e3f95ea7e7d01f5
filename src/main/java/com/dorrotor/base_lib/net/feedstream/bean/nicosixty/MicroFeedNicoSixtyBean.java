/*
 * Carries one video entry for a feed item: content and course names, a duration string, cover and
 * play addresses, counts for plays, praise and shares, and a related id and title. Each count
 * comes twice, as a long and as a string, and the class keeps the two apart: setting playNum
 * leaves playNumStr as it was, and the same holds for praise and shares. All accessors read or
 * write a field directly, with no checks.
 */
package com.dorrotor.base_lib.net.feedstream.bean.nicosixty;

import androidx.annotation.Keep;

@Keep
public class MicroFeedNicoSixtyBean {

    /**
     * contentId and sourceId are strings while relaId is a long, so these ids cannot be swapped
     * for one another without conversion.
     */
    private String contentId;
    private String contentName;
    private String courseTitle;
    /**
     * duration is a string, not a number; nothing here parses it, so any arithmetic on it needs a
     * conversion by the caller.
     */
    private String duration;
    private String frontCoverUrl;
    /**
     * Numeric counts start at 0 and string counts at null until they are set, so an unset count
     * reads as 0 beside a null text form.
     */
    private long playNum;
    private String playNumStr;
    private String playUrl;
    private long praiseNum;
    private String praiseNumStr;
    private long relaId;
    private String relaTitle;
    private long shareNum;
    private String shareNumStr;
    private String sourceId;

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public long getPlayNum() {
        return playNum;
    }

    public String getPlayNumStr() {
        return playNumStr;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public String getPraiseNumStr() {
        return praiseNumStr;
    }

    public long getRelaId() {
        return relaId;
    }

    public String getRelaTitle() {
        return relaTitle;
    }

    public long getShareNum() {
        return shareNum;
    }

    public String getShareNumStr() {
        return shareNumStr;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public void setPlayNum(long playNum) {
        this.playNum = playNum;
    }

    public void setPlayNumStr(String playNumStr) {
        this.playNumStr = playNumStr;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraiseNumStr(String praiseNumStr) {
        this.praiseNumStr = praiseNumStr;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setRelaTitle(String relaTitle) {
        this.relaTitle = relaTitle;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    public void setShareNumStr(String shareNumStr) {
        this.shareNumStr = shareNumStr;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
