/*
 * Holds a tag id with its name.
 */
package com.dorrotor.base_lib.bean;

/**
 * 帖子标签信息。
 */
public class DalriZoInfo {

    /**
     * tagId defaults to 0 when unset.
     */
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
