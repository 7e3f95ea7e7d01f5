package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class EducationTradeCheckReq {
    private int tradeType;
    private int tradeStatus;
    private long courseId;
    private int bizType;

    public EducationTradeCheckReq() {
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
