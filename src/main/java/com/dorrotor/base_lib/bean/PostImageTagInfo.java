/*
 * Pairs a tag id with its display name for a tag placed on an image, with plain accessors and no
 * checks.
 */
package com.dorrotor.base_lib.bean;

/**
 * 图片上的标签。
 */
public class PostImageTagInfo {

    private long tagId;
    private String tagName;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
