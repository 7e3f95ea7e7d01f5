/*
 * Holds one related-course entry: its id, name, preview image path and whether it contains video.
 * The presenter reads these to fill the related-course list and to choose between loading a lesson
 * in place and opening a course page.
 */
package com.dorrotor.niangaomama.learn.detail.learn.bean;

import androidx.annotation.Keep;

@Keep
public class CourseRelativeItemBean {
    private long mCourseId;
    private String mCourseName;
    private String mCoursePreviewImgPath;
    private boolean mContainVideo;

    public long getCourseId() {
        return mCourseId;
    }

    public void setCourseId(long mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getCourseName() {
        return mCourseName;
    }

    public void setCourseName(String mCourseName) {
        this.mCourseName = mCourseName;
    }

    public String getCoursePreviewImgPath() {
        return mCoursePreviewImgPath;
    }

    public void setCoursePreviewImgPath(String mCoursePreviewImgPath) {
        this.mCoursePreviewImgPath = mCoursePreviewImgPath;
    }

    public boolean isContainVideo() {
        return mContainVideo;
    }

    public void setContainVideo(boolean containVideo) {
        mContainVideo = containVideo;
    }
}
