/*
 * Holds a single success flag from a response body; with no setter, it stays false unless
 * reflective binding fills it.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class UpdateSignActivitySuccessInfoRes {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
