/*
 * Serializable pair of a tagName and a tagId, with a setter for each, so instances can go where
 * Java serialization is required.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddTagInfoBean implements Serializable {
    private String tagName;
    private int tagId;

    public AddTagInfoBean() {
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
