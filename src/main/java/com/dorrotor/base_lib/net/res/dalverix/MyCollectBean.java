/*
 * Describes one collected content item with a title, a cover, two tag lists, three counters and
 * two ids. The counters are kept as strings, so they come back exactly as stored and must be
 * parsed before any arithmetic.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MyCollectBean {

    /**
     * 适用月龄
     */
    private List<DalveRixSearchBean.TagsBean> ageTags;
    /**
     * 收藏个数
     */
    private String collectionNum;
    /**
     * 内容ID
     */
    private String contentId;
    /**
     * 封面
     */
    private String frontCover;
    /**
     * 浏览人数
     */
    private String pageviewNum;
    /**
     * 喜欢数
     */
    private String praiseNum;
    /**
     * 服务端ID
     */
    private long serverId;
    /**
     * 标签
     */
    private List<DalveRixSearchBean.TagsBean> tags;
    /**
     * 标题
     */
    private String title;

    /**
     * Returns DalveRixSearchBean.TagsBean items, the same element type that getTags returns, so
     * code written for one list's items fits the other's.
     */
    public List<DalveRixSearchBean.TagsBean> getAgeTags() {
        return ageTags;
    }

    public void setAgeTags(List<DalveRixSearchBean.TagsBean> ageTags) {
        this.ageTags = ageTags;
    }

    /**
     * The count is a String, so for example "12" comes back as the text "12", and turning it into
     * a number needs parsing, which fails on text that is not digits.
     */
    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    /**
     * The content id is a String and is kept separate from the long serverId; neither one is
     * derived from the other in this class.
     */
    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    /**
     * Like the collection and praise counts, this value is returned as a String rather than a
     * number.
     */
    public String getPageviewNum() {
        return pageviewNum;
    }

    public void setPageviewNum(String pageviewNum) {
        this.pageviewNum = pageviewNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public List<DalveRixSearchBean.TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<DalveRixSearchBean.TagsBean> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
