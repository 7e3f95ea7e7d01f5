package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ResetNewMsgNumParams {
    private String rESET_RED_NUM_FEED_BUBBLE_KEY;

    public ResetNewMsgNumParams() {
    }

    public ResetNewMsgNumParams(String rESET_RED_NUM_FEED_BUBBLE_KEY) {
        this.rESET_RED_NUM_FEED_BUBBLE_KEY = rESET_RED_NUM_FEED_BUBBLE_KEY;
    }

    public String getRESET_RED_NUM_FEED_BUBBLE_KEY() {
        return rESET_RED_NUM_FEED_BUBBLE_KEY;
    }
}
