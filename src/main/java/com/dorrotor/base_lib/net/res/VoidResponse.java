package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

/**
 * The envelope of a call whose payload callers do not type: code (10000 means success), desc and
 * whatever data the backend sent.
 */
@Keep
public class VoidResponse {

    private int code;
    private String desc;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VoidResponse{code=" + code + ", desc='" + desc + "', data=" + data + '}';
    }
}
