/*
 * Read-only holder of one message summary: its text, an unread count and a creation time, each at
 * its Java default (null or zero) until filled.
 */
package com.dorrotor.base_lib.net.res.message;

import androidx.annotation.Keep;

@Keep
public class AssetMessageInfoRes {
    private String content;
    private int unReadCount;
    private long createTime;

    public String getContent() {
        return content;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
