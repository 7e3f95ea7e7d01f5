package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class MathGameTokenReq {
    private long id;
    private long type;
    private String code;

    public MathGameTokenReq() {
    }

    public MathGameTokenReq(long id, long type, String code) {
        this.id = id;
        this.type = type;
        this.code = code;
    }

    public long getId() {
        return id;
    }

    public long getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
