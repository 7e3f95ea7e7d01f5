/*
 * Holds one short-video feed item: content and source identifiers, a title and a name, cover and
 * play URLs, a duration string, and play, praise and share counts. Each count is kept both as a
 * long number and as a separate display string. Every field has a plain getter and setter, and no
 * member derives one value from another. @Keep stops code shrinking from removing or renaming the
 * class and its members, so their names stay as written.
 */
package com.dorrotor.base_lib.net.feedstream.bean.shortvideo;

import androidx.annotation.Keep;

@Keep
public class MicroFeedShortVideoBean {

    private String contentId;
    private String contentName;
    private String duration;
    private String frontCoverUrl;
    private String playNumStr;
    private String playUrl;
    /**
     * The numeric counts and their *Str text fields are independent. setPlayNum, setPraiseNum and
     * setShareNum leave the matching string untouched, so code that changes a count has to update
     * its text itself if both are shown.
     */
    private long playNum;
    private long praiseNum;
    private String praiseNumStr;
    private long relaId;
    private String relaTitle;
    private long shareNum;
    private String shareNumStr;
    private String sourceId;

    /**
     * Only relaId is set here; the string fields start as null and the other counts as 0. Because
     * this is the only declared constructor, the class has no no-argument constructor.
     */
    public MicroFeedShortVideoBean(long relaId){
        this.relaId = relaId;
    }


    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public String getPlayNumStr() {
        return playNumStr;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getPlayNum() {
        return playNum;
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

    public void setPlayNum(long playNum) {
        this.playNum = playNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public void setPlayNumStr(String playNumStr) {
        this.playNumStr = playNumStr;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPraiseNumStr(String praiseNumStr) {
        this.praiseNumStr = praiseNumStr;
    }

    public void setRelaTitle(String relaTitle) {
        this.relaTitle = relaTitle;
    }

    public void setShareNumStr(String shareNumStr) {
        this.shareNumStr = shareNumStr;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
