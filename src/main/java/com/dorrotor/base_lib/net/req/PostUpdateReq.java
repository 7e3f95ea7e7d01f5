package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PostUpdateReq {
    private long postId;
    private String title;
    private String content;
    private long ageStageId;
    private String scrollTagImage;
    private List<Object> topicIdList;
    private List<Object> parentChildTopicIdList;
    private String scrollImage;
    private List<Object> mentionIdList;
    private String goods;

    public PostUpdateReq() {
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAgeStageId(long ageStageId) {
        this.ageStageId = ageStageId;
    }

    public void setScrollTagImage(String scrollTagImage) {
        this.scrollTagImage = scrollTagImage;
    }

    public void setTopicIdList(List<Object> topicIdList) {
        this.topicIdList = topicIdList;
    }

    public void setParentChildTopicIdList(List<Object> parentChildTopicIdList) {
        this.parentChildTopicIdList = parentChildTopicIdList;
    }

    public void setScrollImage(String scrollImage) {
        this.scrollImage = scrollImage;
    }

    public void setMentionIdList(List<Object> mentionIdList) {
        this.mentionIdList = mentionIdList;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }
}
