/*
 * Holds one tag as an id and a name. The id is a boxed Long, so it stays null when no id has been
 * set.
 */
package com.dorrotor.base_lib.bean;

/**
 * 标签。
 */
public class TagBean {

    private Long tagId;
    private String tagName;

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
