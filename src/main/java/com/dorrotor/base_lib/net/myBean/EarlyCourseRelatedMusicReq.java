package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class EarlyCourseRelatedMusicReq {
    private String arg0;

    public EarlyCourseRelatedMusicReq() {
    }

    public EarlyCourseRelatedMusicReq(String arg0) {
        this.arg0 = arg0;
    }

    public String getArg0() {
        return arg0;
    }
}
