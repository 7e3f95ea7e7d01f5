/*
 * Holds one page of topics: the topic items, the current page number and a total number, each with
 * a plain getter and setter.
 */
package com.dorrotor.base_lib.bean;

import java.util.List;

/**
 * 话题列表。
 */
public class TopicListBean {

    /**
     * data stays null until set, and getData returns the stored list itself, not a copy.
     */
    private List<TopicBean> data;
    private int currentPage;
    private int totalNumber;

    public List<TopicBean> getData() {
        return data;
    }

    public void setData(List<TopicBean> data) {
        this.data = data;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
