/*
 * Holds the data for one post card in a staggered feed: post id and type, author details, title,
 * introduction, cover image, like state and count, a goods flag, tags, and two request strings. It
 * extends BaseBean, so it can sit in a list alongside other BaseBean cards. Every field is a plain
 * value with a getter and setter and no checks.
 */
package com.dorrotor.base_lib.common.staggered.post;

import com.dorrotor.base_lib.bean.ColumnListBean;
import com.dorrotor.base_lib.common.adapter.BaseBean;
import java.util.List;

/**
 * 瀑布流中的帖子卡片。
 */
public class MultiStaggerPostBean extends BaseBean {

    private long postId;
    /**
     * postType is a bare int code whose values are not defined here.
     */
    private int postType;
    private long authorId;
    private String authorName;
    private String authorAvatar;
    private String postTitle;
    private String postIntroduction;
    private String postCoverPic;
    /**
     * light and like are separate flags, both primitive, so an unset card reads false for each.
     */
    private boolean light;
    private boolean like;
    /**
     * likeNum is not tied to like: each setter changes one without the other, so toggling a like
     * means updating both.
     */
    private int likeNum;
    private boolean goods;
    /**
     * Tags reuse ColumnListBean. The list stays null until set and is returned without copying.
     */
    private List<ColumnListBean> tags;
    /**
     * requestId and opsRequestMisc are opaque strings carried with the card; nothing here reads or
     * builds them.
     */
    private String requestId;
    private String opsRequestMisc;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostIntroduction() {
        return postIntroduction;
    }

    public void setPostIntroduction(String postIntroduction) {
        this.postIntroduction = postIntroduction;
    }

    public String getPostCoverPic() {
        return postCoverPic;
    }

    public void setPostCoverPic(String postCoverPic) {
        this.postCoverPic = postCoverPic;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isGoods() {
        return goods;
    }

    public void setGoods(boolean goods) {
        this.goods = goods;
    }

    public List<ColumnListBean> getTags() {
        return tags;
    }

    public void setTags(List<ColumnListBean> tags) {
        this.tags = tags;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getOpsRequestMisc() {
        return opsRequestMisc;
    }

    public void setOpsRequestMisc(String opsRequestMisc) {
        this.opsRequestMisc = opsRequestMisc;
    }
}
