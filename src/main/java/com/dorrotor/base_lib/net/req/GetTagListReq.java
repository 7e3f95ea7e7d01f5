/*
 * Carries a tag type and a setting value, both plain ints that the only constructor sets together.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetTagListReq {

    private int setting;
    private int tagType;

    /**
     * Both arguments are int and tagType comes first, so swapping them still compiles.
     */
    public GetTagListReq(int tagType, int setting) {
        this.tagType = tagType;
        this.setting = setting;
    }

    public int getSetting() {
        return setting;
    }

    public int getTagType() {
        return tagType;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
