/*
 * Requests the banners of one channel, optionally limited by topNum.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FindBannerParams {
    //	频道
    private int channel;

    /**
     * Left at 0 by the one-argument constructor; only the two-argument constructor or setTopNum
     * sets it.
     */
    private int topNum;

    public FindBannerParams() {
    }

    public int getChannel() {
        return channel;
    }

    public int getTopNum() {
        return topNum;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public FindBannerParams(int channel) {
        this.channel = channel;
    }

    public FindBannerParams(int channel, int topNum) {
        this.channel = channel;
        this.topNum = topNum;
    }
}
