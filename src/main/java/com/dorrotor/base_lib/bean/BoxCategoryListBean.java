package com.dorrotor.base_lib.bean;

/**
 * 盒子分类。
 */
public class BoxCategoryListBean {

    private long topicId;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
