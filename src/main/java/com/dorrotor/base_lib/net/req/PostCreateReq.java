/*
 * Gathers everything needed to publish a post: its text and title, business type and symbol, baby
 * details, goods, images, topic and mention ids, post type, age stage, course and video fields.
 * Each setter stores its value as given and each getter returns it unchanged, except getPostType,
 * which turns an unset value into 0. Lists are kept by reference, so later changes the caller
 * makes to a list it passed in show up here.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.YouhaohuoImage;
import com.dorrotor.base_lib.net.bean.PostNetGoodsItem;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PostCreateReq {
    /**
     * 区分是否是发布的宝宝内容
     */
    private int isbaby;
    /**
     * babyId, itemId and subItemId are primitive longs, so unset means 0 rather than null.
     */
    private long babyId;
    private long itemId;
    private long subItemId;
    private String babyName;
    /**
     * 内容文本
     */
    private String content;
    /**
     * 文本标题
     */
    private String title;
    /**
     * 业务类型
     */
    private int bizType;
    /**
     * 业务标识
     */
    private String bizSymbol;
    /**
     * Null until setGoods is called; the list is stored as passed.
     */
    private List<PostNetGoodsItem> goods;
    private List<String> scrollImage;
    /**
     * Declared as List, but its setter accepts only an ArrayList.
     */
    private List<YouhaohuoImage> scrollTagImage;
    /**
     * 话题ID列表
     */
    private List<Long> topicIdList;

    /**
     * @人列表
     */
    private List<Long> mentionIdList;

    /**
     * 帖子类型
     */
    private Integer postType;
    /**
     * ageStageId and courseId are boxed, so they stay null when the post has no age stage or
     * course.
     */
    private Long ageStageId;
    /**
     * 课程ID
     */
    private Long courseId;
    /**
     * Kept apart from topicIdList; both lists stay null until set.
     */
    private List<Long> parentChildTopicIdList;

    /**
     * videoCoverUrl and videoId stay null for a post without video.
     */
    private String videoCoverUrl;
    private String videoId;

    public Long getAgeStageId() {
        return ageStageId;
    }

    public long getBabyId() {
        return babyId;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public int getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }

    public Long getCourseId() {
        return courseId;
    }

    public List<PostNetGoodsItem> getGoods() {
        return goods;
    }

    public int getIsbaby() {
        return isbaby;
    }

    public long getItemId() {
        return itemId;
    }

    public List<Long> getMentionIdList() {
        return mentionIdList;
    }

    public List<Long> getParentChildTopicIdList() {
        return parentChildTopicIdList;
    }

    /**
     * Maps an unset field to 0. With no setPostType call this returns 0, and after setPostType(2)
     * it returns 2. Because it returns int, a caller cannot tell "never set" from an explicit 0.
     */
    public int getPostType() {
        return postType == null ? 0 : postType;
    }

    public List<String> getScrollImage() {
        return scrollImage;
    }

    public List<YouhaohuoImage> getScrollTagImage() {
        return scrollTagImage;
    }

    public long getSubItemId() {
        return subItemId;
    }

    public String getTitle() {
        return title;
    }

    public List<Long> getTopicIdList() {
        return topicIdList;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAgeStageId(Long ageStageId) {
        this.ageStageId = ageStageId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setGoods(List<PostNetGoodsItem> goods) {
        this.goods = goods;
    }

    public void setIsbaby(int isbaby) {
        this.isbaby = isbaby;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setMentionIdList(List<Long> mentionIdList) {
        this.mentionIdList = mentionIdList;
    }

    public void setParentChildTopicIdList(List<Long> parentChildTopicIdList) {
        this.parentChildTopicIdList = parentChildTopicIdList;
    }

    /**
     * Takes an int that is autoboxed, so after the first call the field cannot go back to null
     * through this class.
     */
    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setScrollImage(List<String> scrollImage) {
        this.scrollImage = scrollImage;
    }

    /**
     * The parameter is narrower than the field type, so a caller holding some other List must copy
     * it into an ArrayList first.
     */
    public void setScrollTagImage(ArrayList<YouhaohuoImage> scrollTagImage) {
        this.scrollTagImage = scrollTagImage;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicIdList(List<Long> topicIdList) {
        this.topicIdList = topicIdList;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
