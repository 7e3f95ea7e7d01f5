/*
 * Holds three request values, two integer codes and a course string, with plain accessors only. An
 * unset code reads as 0 and an unset string as null, because nothing checks or defaults them.
 */
package com.dorrotor.base_lib.net.req.week_book;

import androidx.annotation.Keep;

@Keep
public class HomeLoreReq {
    private int bizType;

    private int searchType;

    private String courseSymbol;

    public int getBizType() {
        return bizType;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public int getSearchType() {
        return searchType;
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
}
