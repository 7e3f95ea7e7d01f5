/*
 * Carries three strings returned together, an upload address, an upload auth value and a video id,
 * each stored and returned unchanged through plain accessors.
 */
package com.dorrotor.base_lib.net.res.gendu;

import androidx.annotation.Keep;

@Keep
public class GetUploadVideoRes {

    private String uploadAddress;
    private String uploadAuth;
    private String videoId;

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
