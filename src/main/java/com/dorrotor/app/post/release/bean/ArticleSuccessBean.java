/*
 * Plain holder filled field by field through setters. Nothing here validates or derives a value,
 * so a reader sees exactly what the last setter stored.
 */
package com.dorrotor.app.post.release.bean;

import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;

/**
 * What a finished post hands to the success screen: its title, text, cover, id and author, and for a sign-in post the sign response.
 */
public class ArticleSuccessBean {

    private String title;
    private String content;
    private String coverUrl;
    /**
     * postId and authorId are primitive longs, so a bean that never had them set reports 0 rather
     * than null.
     */
    private long postId;
    private long authorId;
    /**
     * Stays null unless a caller sets it, so readers must handle a post that carries no sign
     * response.
     */
    private LearnSignResponse learnSignResponse;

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public LearnSignResponse getLearnSignResponse() {
        return learnSignResponse;
    }

    public void setLearnSignResponse(LearnSignResponse learnSignResponse) {
        this.learnSignResponse = learnSignResponse;
    }
}
