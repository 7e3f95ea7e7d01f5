/*
 * Wraps one word string, set only by the constructor; the no-arg form leaves it null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CountWordReqParams {
    private String word;

    public CountWordReqParams() {
    }

    public CountWordReqParams(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
