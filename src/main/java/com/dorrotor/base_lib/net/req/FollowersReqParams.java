package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FollowersReqParams {
    private long userId;
    private int arg1;
    private int PAGE_SIZE;

    public FollowersReqParams() {
    }

    public FollowersReqParams(long userId, int arg1, int PAGE_SIZE) {
        this.userId = userId;
        this.arg1 = arg1;
        this.PAGE_SIZE = PAGE_SIZE;
    }

    public long getUserId() {
        return userId;
    }

    public int getArg1() {
        return arg1;
    }

    public int getPAGE_SIZE() {
        return PAGE_SIZE;
    }
}
