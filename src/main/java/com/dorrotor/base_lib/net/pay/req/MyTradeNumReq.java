/*
 * Carries one user id as a String, set only by the constructor; the no-arg form leaves it null.
 */
package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class MyTradeNumReq {
    private String userId;

    public MyTradeNumReq() {
    }

    public MyTradeNumReq(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
