/*
 * Pairs an int type code with a tag name, both set once by the constructor and never changed.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ContentTagModifyParams {
    private int type;
    private String tagName;

    public ContentTagModifyParams() {
    }

    public ContentTagModifyParams(int type, String tagName) {
        this.type = type;
        this.tagName = tagName;
    }

    public int getType() {
        return type;
    }

    public String getTagName() {
        return tagName;
    }
}
