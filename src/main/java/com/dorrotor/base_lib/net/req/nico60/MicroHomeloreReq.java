/*
 * Holds the values for a home-page query. bizType and courseSymbol always come from a constructor.
 * searchType is either passed in or defaulted, while showRows and videoType are set only
 * afterwards. Both constructors take arguments, so Java supplies no no-arg constructor for this
 * class.
 */
package com.dorrotor.base_lib.net.req.nico60;

import androidx.annotation.Keep;

@Keep
public class MicroHomeloreReq {

    private int bizType;
    private String courseSymbol;
    private int searchType;
    /**
     * Reachable directly as a public field as well as through its getter and setter, and it stays
     * 0 unless assigned.
     */
    public int showRows;
    private String videoType;

    public int getBizType() {
        return bizType;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getShowRows() {
        return showRows;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setShowRows(int showRows) {
        this.showRows = showRows;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public MicroHomeloreReq(int bizType, String courseSymbol, int searchType) {
        this.bizType = bizType;
        this.courseSymbol = courseSymbol;
        this.searchType = searchType;
    }

    public MicroHomeloreReq(int bizType, String courseSymbol) {
        this.bizType = bizType;
        this.courseSymbol = courseSymbol;
        // The two-argument form fixes searchType at 3, so new MicroHomeloreReq(1, s) gets the same
        // field values as new MicroHomeloreReq(1, s, 3).
        this.searchType = 3;
    }

}
