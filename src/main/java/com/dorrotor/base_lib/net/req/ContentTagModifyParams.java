package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ContentTagModifyParams {
    private int arg0;
    private String tagName;

    public ContentTagModifyParams() {
    }

    public ContentTagModifyParams(int arg0, String tagName) {
        this.arg0 = arg0;
        this.tagName = tagName;
    }

    public int getArg0() {
        return arg0;
    }

    public String getTagName() {
        return tagName;
    }
}
