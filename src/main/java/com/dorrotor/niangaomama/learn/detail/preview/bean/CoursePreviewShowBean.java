/*
 * Holds the values the course preview screen reads: name, description, preview video path, front
 * cover URL and whether a video exists. Each field stays null or false until its setter runs, and
 * each getter returns it unchanged.
 */
package com.dorrotor.niangaomama.learn.detail.preview.bean;

import androidx.annotation.Keep;

@Keep
public class CoursePreviewShowBean {

    private String mSubjectName;
    private String mDetailDesc;

    /**
     * Decides whether the preview screen plays mPreviewVideoPath or shows only
     * mSubjectFontCoverUrl.
     */
    private boolean mContainsVideo;
    private String mPreviewVideoPath;
    private String mSubjectFontCoverUrl;

    public String getDetailDesc() {
        return mDetailDesc;
    }

    public String getPreviewVideoPath() {
        return mPreviewVideoPath;
    }

    public String getSubjectFontCoverUrl() {
        return mSubjectFontCoverUrl;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public boolean isContainsVideo() {
        return mContainsVideo;
    }

    public void setContainsVideo(boolean containsVideo) {
        this.mContainsVideo = containsVideo;
    }

    public void setDetailDesc(String detailDesc) {
        this.mDetailDesc = detailDesc;
    }

    public void setPreviewVideoPath(String previewVideoPath) {
        this.mPreviewVideoPath = previewVideoPath;
    }

    public void setSubjectFontCoverUrl(String subjectFontCoverUrl) {
        this.mSubjectFontCoverUrl = subjectFontCoverUrl;
    }

    public void setSubjectName(String subjectName) {
        this.mSubjectName = subjectName;
    }
}
