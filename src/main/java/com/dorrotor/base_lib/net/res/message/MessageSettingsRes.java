/*
 * Read-only pair of int settings, one named asset and one named community, both zero until filled.
 */
package com.dorrotor.base_lib.net.res.message;

import androidx.annotation.Keep;

@Keep
public class MessageSettingsRes {
    private int asset;
    private int community;

    public int getAsset() {
        return asset;
    }

    public int getCommunity() {
        return community;
    }
}
