/*
 * Carries one guide article's id, title and hot flag, all set in the constructor and changeable
 * through setters, and turns the id into a shareable post URL.
 */
package com.dorrotor.base_lib.synetro;

import com.dorrotor.base_lib.constant.AppUrlAddress;

import app.url.UrlProvider;

/**
 * 微页面育儿指南列表中的一篇文章。
 */
public class MicroBabyGuideBean implements UrlProvider {

    private long postId;
    private String title;
    private boolean hotTag;

    public MicroBabyGuideBean(long postId, String title, boolean hotTag) {

    this.postId = postId;

    this.title = title;

    this.hotTag = hotTag;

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

    public boolean isHotTag() {
        return hotTag;
    }

    public void setHotTag(boolean hotTag) {
        this.hotTag = hotTag;
    }

    /** The article's H5 page, for exposure tracking. */
    @Override
    public String buildUrl() {
        // The URL follows postId, so calling setPostId later changes what buildUrl returns.
        return AppUrlAddress.getSharePostH5Url(postId);
    }
}
