package com.ralvavan.live.base;

/**
 * A failure reported by the live IM: the message, with the IM's error code and description.
 */
public class LiveException extends Exception {

    private final int code;
    private final String desc;

    public LiveException(String message, int code, String desc) {
        super(message);
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
