package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetBabyInfoReq {
    private String arg0;
    private long babyId;
    private long userId;

    public GetBabyInfoReq() {
    }

    public GetBabyInfoReq(String arg0) {
        this.arg0 = arg0;
    }

    public GetBabyInfoReq(long babyId, long userId) {
        this.babyId = babyId;
        this.userId = userId;
    }

    public String getArg0() {
        return arg0;
    }

    public long getBabyId() {
        return babyId;
    }

    public long getUserId() {
        return userId;
    }
}
