/*
 * Holds a video-share tracking event; Gson writes it with the snake_case keys given in
 * @SerializedName instead of the camelCase field names.
 */
package com.dorrotor.base_lib.tracker.bean.share;

import com.google.gson.annotations.SerializedName;

/**
 * 视频分享埋点（神策事件属性）。
 */
public class ShareCommodity {

    /**
     * For example, a businessLine of "mall" is written as "business_line": "mall".
     */
    @SerializedName("business_line")
    private String businessLine;
    @SerializedName("column_name")
    private String columnName;
    private String position;
    /**
     * Kept as given, with no encoding or checking.
     */
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * A free string set by the caller.
     */
    @SerializedName("share_method")
    private String shareMethod;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_title")
    private String videoTitle;

    public String getBusinessLine() {
        return businessLine;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareMethod() {
        return shareMethod;
    }

    public void setShareMethod(String shareMethod) {
        this.shareMethod = shareMethod;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
