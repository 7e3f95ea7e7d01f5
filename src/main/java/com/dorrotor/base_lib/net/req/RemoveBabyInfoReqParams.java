/*
 * Holds a removeId and userId set by the constructor, plus a babyId that only a setter fills;
 * userId can be changed later, but removeId cannot.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class RemoveBabyInfoReqParams {
    /**
     * Stays 0 unless setBabyId is called, as no constructor sets it.
     */
    private long babyId;

    private long removeId;
    private long userId;

    public RemoveBabyInfoReqParams() {
    }

    public RemoveBabyInfoReqParams(long removeId, long userId) {
        this.removeId = removeId;
        this.userId = userId;
    }

    public long getRemoveId() {
        return removeId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }
}
