/*
 * Read-only post summary: image URL, author, introduction and post id, with the strings null and
 * postId zero when nothing filled them.
 */
package com.dorrotor.base_lib.net.res.parentchild;

import androidx.annotation.Keep;

@Keep
public class ParentchildPostBean {
    private String imgUrl;
    private String author;
    private String introduction;
    private long postId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getPostId() {
        return postId;
    }
}
