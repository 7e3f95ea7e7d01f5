/*
 * Mutable holder for a paged query by courseSymbol that also carries a removePlayVideo int and a
 * videoType string, each set by its setter.
 */
package com.dorrotor.base_lib.net.req.nico60;

import androidx.annotation.Keep;

@Keep
public class NgmmLoreListReq {
    private String courseSymbol;
    /**
     * The page values start at 0 and are stored as given, with no range check.
     */
    private int currentPage;
    private int pageSize;
    /**
     * removePlayVideo is an int rather than a boolean, so any int can be stored; it is 0 until
     * set.
     */
    private int removePlayVideo;
    /**
     * videoType is a String and stays null until setVideoType is called.
     */
    private String videoType;

    public NgmmLoreListReq() {
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRemovePlayVideo() {
        return removePlayVideo;
    }

    public void setRemovePlayVideo(int removePlayVideo) {
        this.removePlayVideo = removePlayVideo;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
