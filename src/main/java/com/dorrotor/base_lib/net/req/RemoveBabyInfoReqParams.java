package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class RemoveBabyInfoReqParams {
    private long removeId;
    private String arg1;

    public RemoveBabyInfoReqParams() {
    }

    public RemoveBabyInfoReqParams(long removeId, String arg1) {
        this.removeId = removeId;
        this.arg1 = arg1;
    }

    public long getRemoveId() {
        return removeId;
    }

    public String getArg1() {
        return arg1;
    }
}
