/*
 * Holds a user id fixed at construction and two int switches, asset and community, that are set
 * afterwards.
 */
package com.dorrotor.base_lib.net.req.message;

import androidx.annotation.Keep;

@Keep
public class MessageSettingUpdateReq {
    /**
     * These start at 0 and change only through their setters; the class does not limit them to
     * particular values.
     */
    private int asset;
    private int community;
    private long userId;

    public MessageSettingUpdateReq() {
    }

    public MessageSettingUpdateReq(long userId) {
        this.userId = userId;
    }

    public int getAsset() {
        return asset;
    }

    public void setAsset(int asset) {
        this.asset = asset;
    }

    public int getCommunity() {
        return community;
    }

    public void setCommunity(int community) {
        this.community = community;
    }

    public long getUserId() {
        return userId;
    }
}
