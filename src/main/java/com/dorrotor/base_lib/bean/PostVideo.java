/*
 * Describes a post's video, which can come from a remote upload, a local VideoItem or both, and
 * picks which source to show as the cover and which to play.
 */
package com.dorrotor.base_lib.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PostVideo implements Serializable {
    private String ossVideoUrl; //视频地址
    private String ossVideoId; //视频ID
    private VideoItem localVideo; //本地视频资源
    private String ossVideoCover; //封面

    /**
     * The return type varies: the cover URL string if it is non-empty, otherwise the local
     * VideoItem itself, otherwise an empty string. A caller must therefore handle both a String
     * and a VideoItem.
     */
    public Object coverObject() {
        if(!TextUtils.isEmpty(ossVideoCover)) {
            return ossVideoCover;
        }

        if(localVideo != null) {
            return localVideo;
        }

        return "";
    }

    public VideoItem getLocalVideo() {
        return localVideo;
    }

    public String getOssVideoCover() {
        return ossVideoCover;
    }

    public String getOssVideoId() {
        return ossVideoId;
    }

    public String getOssVideoUrl() {
        return ossVideoUrl;
    }

    /**
     * The order is the reverse of coverObject, because here the local video wins over the remote
     * URL. With neither set, this returns null.
     */
    public String getPlayUrl() {
        if(localVideo != null) {
            return localVideo.getVideoUri();
        }

        return ossVideoUrl;
    }

    public boolean isOssExist() {
        // Only the id is checked, so an empty id still counts as present, and the URL may still be
        // null.
        return ossVideoId != null;
    }

    public void setLocalVideo(VideoItem localVideo) {
        this.localVideo = localVideo;
    }

    public void setOssVideoCover(String ossVideoCover) {
        this.ossVideoCover = ossVideoCover;
    }

    public void setOssVideoId(String ossVideoId) {
        this.ossVideoId = ossVideoId;
    }

    public void setOssVideoUrl(String ossVideoUrl) {
        this.ossVideoUrl = ossVideoUrl;
    }

}
