/*
 * Wraps one user id, set only by the constructor and 0 from the no-arg form.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetAllBabyReqParams {
    private long userId;

    public GetAllBabyReqParams() {
    }

    public GetAllBabyReqParams(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
