/*
 * Wraps the id of the baby to make current; the only constructor sets it and the setter can change
 * it later.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class SetCurrentBabyReqParams {
    private long babyId;

    public SetCurrentBabyReqParams(long babyId) {
        this.babyId = babyId;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }
}
