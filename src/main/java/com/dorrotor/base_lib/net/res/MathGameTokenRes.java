/*
 * Holds a single game token string, read only through its getter.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class MathGameTokenRes {
    private String gameToken;

    public String getGameToken() {
        return gameToken;
    }
}
