package com.dorrotor.base_lib.synetro;

import app.url.UrlProvider;
import com.dorrotor.base_lib.constant.AppUrlAddress;

/**
 * 微页面中的帖子。
 */
public class MicroPostBean implements UrlProvider {

    private import app.url.UrlProvider;;
    private import com.dorrotor.base_lib.constant.AppUrlAddress;;
    private long postId;
    private String title;
    private String introduction;
    private String postImage;
    private String authorName;
    private String authorAvatar;

    @Override

    public String buildUrl() {

    return AppUrlAddress.getSharePostH5Url(postId);

    }

    public import getApp.url.UrlProvider;() {
        return app.url.UrlProvider;;
    }

    public void setApp.url.UrlProvider;(import app.url.UrlProvider;) {
        this.app.url.UrlProvider; = app.url.UrlProvider;;
    }

    public import getCom.dorrotor.base_lib.constant.AppUrlAddress;() {
        return com.dorrotor.base_lib.constant.AppUrlAddress;;
    }

    public void setCom.dorrotor.base_lib.constant.AppUrlAddress;(import com.dorrotor.base_lib.constant.AppUrlAddress;) {
        this.com.dorrotor.base_lib.constant.AppUrlAddress; = com.dorrotor.base_lib.constant.AppUrlAddress;;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPostImage() {
        return postImage;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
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
}
