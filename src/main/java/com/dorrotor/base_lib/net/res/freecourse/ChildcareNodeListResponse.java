/*
 * Holds one page of free course nodes together with the course they belong to: paging counters,
 * the course id, titles and cover, subscription state and counts, and a list of ChildcareNodeBean
 * items. It has no logic; fields are filled and read through their accessors, and @Keep stops
 * shrinking from removing or renaming the class.
 */
package com.dorrotor.base_lib.net.res.freecourse;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ChildcareNodeListResponse {

    private boolean isSubscribe;
    private String subscribers;
    private String subscribersStr;
    /**
     * currentPage, pageSize, totalPage and totalNumber are stored independently. Nothing here
     * computes or checks one from the others, so they agree only if the values that were set
     * agree.
     */
    private int currentPage;
    private int pageSize;
    private int totalPage;
    private int totalNumber;
    private long courseId;
    private String courseTitle;
    private String courseSubTitle;
    private String courseFrontCover;
    /**
     * data stays null until set, and getData hands back the same list object rather than a copy.
     */
    private List<ChildcareNodeBean> data;

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ChildcareNodeBean> getData() {
        return data;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<ChildcareNodeBean> data) {
        this.data = data;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The parameter drops the "is" prefix, so the field is assigned without "this"; the accessor
     * pair is isSubscribe and setSubscribe.
     */
    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
