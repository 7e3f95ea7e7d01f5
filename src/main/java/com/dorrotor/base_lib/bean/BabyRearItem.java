/*
 * Article list entry with three plain fields.
 */
package com.dorrotor.base_lib.bean;

/**
 * 育儿文章条目。
 */
public class BabyRearItem {

    private long postId;
    private String title;
    /**
     * hotTag defaults to false, and postId to 0 when unset.
     */
    private boolean hotTag;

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
}
