/*
 * Holds one tag name.
 */
package com.dorrotor.base_lib.bean;

/**
 * 专栏标签。
 */
public class ColumnListBean {

    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
