/*
 * An unchecked exception carrying a message and an int code; the message-only constructor leaves
 * the code at 0.
 */
package com.dorrotor.base_lib.bean;

/**
 * 服务端返回的业务错误：错误码与描述。
 */
public class ServerException extends RuntimeException {

    private int code;

    public ServerException(String message) {
        super(message);
    }

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
