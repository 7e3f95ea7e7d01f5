/*
 * Request body for creating a course check-in post, with a title, content, video and tag images,
 * mentioned users, goods, topics, and the course and subject it belongs to. Its accessors come
 * before the field declarations, and each setter stores the passed reference, so the caller's
 * lists stay shared with this object.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.YouhaohuoImage;
import com.dorrotor.base_lib.net.bean.PostNetGoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程打卡作业创建
 *
 */
@Keep
public class SignCreateReq {

    public String getContent() {
        return content;
    }

    public long getCourseId() {
        return courseId;
    }

    public List<PostNetGoodsItem> getGoods() {
        return goods;
    }

    public List<Long> getMentionIdList() {
        return mentionIdList;
    }

    /**
     * scrollTagImage and topicIdList are typed as ArrayList, so their setters reject a plain List,
     * while the mention and goods lists accept any List.
     */
    public ArrayList<YouhaohuoImage> getScrollTagImage() {
        return scrollTagImage;
    }

    /**
     * Returns 0 when no subject was set, since the ID is a primitive long; courseId behaves the
     * same way.
     */
    public long getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Long> getTopicIdList() {
        return topicIdList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setGoods(List<PostNetGoodsItem> goods) {
        this.goods = goods;
    }

    public void setMentionIdList(List<Long> mentionIdList) {
        this.mentionIdList = mentionIdList;
    }

    public void setScrollTagImage(ArrayList<YouhaohuoImage> scrollTagImage) {
        this.scrollTagImage = scrollTagImage;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicIdList(ArrayList<Long> topicIdList) {
        this.topicIdList = topicIdList;
    }

    //视频和标签数组
    private  ArrayList<YouhaohuoImage> scrollTagImage;
    private  String title;//标题
    private  String content;//内容
    private  List<Long> mentionIdList;//@的用户列表
    private  List<PostNetGoodsItem> goods;//商品列表
    private ArrayList<Long> topicIdList;//话题
    private long courseId;//课程id
    private long subjectId;//主题id

}
