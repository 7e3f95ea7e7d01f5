/*
 * Describes one local video: id, file path, content URI string, compressed copy path, thumbnail
 * path, duration in milliseconds, size, add time and MIME type. It is Serializable, so a picked
 * video can be written whole into an Intent or Bundle extra. All fields are plain values or
 * strings.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

/**
 * 相册中的一个视频（路径、时长毫秒、缩略图、压缩后路径）。
 */
public class VideoItem implements Serializable {

    private long videoId;
    /**
     * videoPath and videoUri are separate fields, and nothing here keeps them in sync; either may
     * be null.
     */
    private String videoPath;
    private String videoUri;
    private String compressVideoPath;
    private String thumbnailPath;
    /**
     * An int of milliseconds holds up to 2,147,483,647 ms, about 24.8 days.
     */
    private int duration;
    /**
     * size and addTime are longs whose units this class does not fix.
     */
    private long size;
    private long addTime;
    private String mimeType;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public String getCompressVideoPath() {
        return compressVideoPath;
    }

    public void setCompressVideoPath(String compressVideoPath) {
        this.compressVideoPath = compressVideoPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
