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
    private List<Long> topicIdList;
    private List<Long> parentChildTopicIdList;
    private String scrollImage;
    private List<Long> mentionIdList;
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

    public void setTopicIdList(List<Long> topicIdList) {
        this.topicIdList = topicIdList;
    }

    public void setParentChildTopicIdList(List<Long> parentChildTopicIdList) {
        this.parentChildTopicIdList = parentChildTopicIdList;
    }

    public void setScrollImage(String scrollImage) {
        this.scrollImage = scrollImage;
    }

    public void setMentionIdList(List<Long> mentionIdList) {
        this.mentionIdList = mentionIdList;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }
}
