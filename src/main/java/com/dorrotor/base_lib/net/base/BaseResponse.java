/*
 * Envelope for every backend reply. RxHelper's unwrap step emits getData only when getCode matches
 * RxHelper's own SUCCESS_CODE.
 */
package com.dorrotor.base_lib.net.base;

import androidx.annotation.Keep;

/**
 * The backend's envelope: a result code (10000 means success), its description and the payload.
 */
@Keep
public class BaseResponse<T> {

    /**
     * Must equal RxHelper.SUCCESS_CODE, because the Rx unwrapping compares against that constant
     * instead of this one.
     */
    public static final int SUCCESS_CODE = 10000;

    private int code;
    private String desc;
    private T data;

    /**
     * Leaves code at 0, so isSuccess is false until a code is set.
     */
    public BaseResponse() {
    }

    public BaseResponse(T data) {
        this.code = SUCCESS_CODE;
        this.data = data;
    }

    public BaseResponse(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Checks only the code, so a success with null data still returns true, the same as
     * isSuccessCode.
     */
    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public boolean isSuccessCode() {
        return code == SUCCESS_CODE;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", desc='" + desc + "', data=" + data + '}';
    }
}
