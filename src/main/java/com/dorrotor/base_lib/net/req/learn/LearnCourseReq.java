package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LearnCourseReq {
    private String bizSymbol;
    private int onTrail;

    private long subjectId;
    private String arg1;

    public LearnCourseReq() {
    }

    public LearnCourseReq(long subjectId, String arg1) {
        this.subjectId = subjectId;
        this.arg1 = arg1;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getArg1() {
        return arg1;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public int getOnTrail() {
        return onTrail;
    }

    public void setOnTrail(int onTrail) {
        this.onTrail = onTrail;
    }
}
