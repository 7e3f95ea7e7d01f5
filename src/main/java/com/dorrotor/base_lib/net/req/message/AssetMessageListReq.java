/*
 * Carries a user id, a page and a size, all fixed by the three-argument constructor; there are no
 * setters, so the no-arg form leaves all three 0.
 */
package com.dorrotor.base_lib.net.req.message;

import androidx.annotation.Keep;

@Keep
public class AssetMessageListReq {
    private long userId;
    private int page;
    private int size;

    public AssetMessageListReq() {
    }

    public AssetMessageListReq(long userId, int page, int size) {
        this.userId = userId;
        this.page = page;
        this.size = size;
    }

    public long getUserId() {
        return userId;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }
}
