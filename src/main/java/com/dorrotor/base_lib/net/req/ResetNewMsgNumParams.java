/*
 * Carries one key string fixed at construction.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ResetNewMsgNumParams {
    /**
     * Predefined key value that callers can pass to the one-argument constructor.
     */
    public static final String RESET_RED_NUM_FEED_BUBBLE_KEY = "FEED_BUBBLE";
    private String key;

    public ResetNewMsgNumParams() {
    }

    public ResetNewMsgNumParams(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
