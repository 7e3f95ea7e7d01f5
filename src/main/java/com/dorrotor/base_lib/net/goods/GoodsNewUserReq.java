/*
 * Request body with a single user id, given to the constructor; no setter exists.
 */
package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

@Keep
public class GoodsNewUserReq {
    private long userId;

    public GoodsNewUserReq() {
    }

    public GoodsNewUserReq(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
