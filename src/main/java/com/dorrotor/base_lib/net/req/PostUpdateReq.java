/*
 * Mutable request describing a post's editable content: id, title, text, age stage, images, tagged
 * images, topic lists, mentions, goods, and an optional video id with a cover URL. Every field has
 * a plain getter and setter, and the list getters return the stored list itself rather than a
 * copy.
 */
package com.dorrotor.base_lib.net.req;

import com.dorrotor.base_lib.bean.YouhaohuoImage;
import com.dorrotor.base_lib.net.bean.PostNetGoodsItem;
import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PostUpdateReq {
    /**
     * The two video fields stay null unless their setters run, so a post built without them
     * carries no video id or cover URL.
     */
    private String videoId;
    private String videoCoverUrl;

    private long postId;
    private String title;
    private String content;
    /**
     * ageStageId and postId are primitives, so an unset value is 0 rather than absent.
     */
    private long ageStageId;
    /**
     * Each list field stays null, not empty, until its setter is called; code that reads these
     * lists must handle null.
     */
    private List<YouhaohuoImage> scrollTagImage;
    private List<Long> topicIdList;
    private List<Long> parentChildTopicIdList;
    private List<String> scrollImage;
    private List<Long> mentionIdList;
    private List<PostNetGoodsItem> goods;

    public PostUpdateReq() {
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAgeStageId() {
        return ageStageId;
    }

    public void setAgeStageId(long ageStageId) {
        this.ageStageId = ageStageId;
    }

    public List<YouhaohuoImage> getScrollTagImage() {
        return scrollTagImage;
    }

    /**
     * Stores the given list reference, so editing that list afterwards also changes what this
     * request carries.
     */
    public void setScrollTagImage(List<YouhaohuoImage> scrollTagImage) {
        this.scrollTagImage = scrollTagImage;
    }

    public List<Long> getTopicIdList() {
        return topicIdList;
    }

    public void setTopicIdList(List<Long> topicIdList) {
        this.topicIdList = topicIdList;
    }

    public List<Long> getParentChildTopicIdList() {
        return parentChildTopicIdList;
    }

    public void setParentChildTopicIdList(List<Long> parentChildTopicIdList) {
        this.parentChildTopicIdList = parentChildTopicIdList;
    }

    public List<String> getScrollImage() {
        return scrollImage;
    }

    public void setScrollImage(List<String> scrollImage) {
        this.scrollImage = scrollImage;
    }

    public List<Long> getMentionIdList() {
        return mentionIdList;
    }

    public void setMentionIdList(List<Long> mentionIdList) {
        this.mentionIdList = mentionIdList;
    }

    public List<PostNetGoodsItem> getGoods() {
        return goods;
    }

    public void setGoods(List<PostNetGoodsItem> goods) {
        this.goods = goods;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }
}
