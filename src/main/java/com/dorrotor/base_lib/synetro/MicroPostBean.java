/*
 * Holds one post shown on a micro page. The title, introduction, image and author fields are
 * display data set through setters, and buildUrl maps the post id to its shared H5 page.
 */
package com.dorrotor.base_lib.synetro;

import app.url.UrlProvider;
import com.dorrotor.base_lib.constant.AppUrlAddress;

/**
 * 微页面中的帖子。
 */
public class MicroPostBean implements UrlProvider {

    private long postId;
    private String title;
    private String introduction;
    private String postImage;
    private String authorName;
    private String authorAvatar;

    @Override

    public String buildUrl() {

    // Uses the same URL builder as MicroBabyGuideBean, so a guide article and a post with the same
    // postId link to the same page; an unset id passes 0.
    return AppUrlAddress.getSharePostH5Url(postId);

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
