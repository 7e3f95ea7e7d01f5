// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; the player is native): a plain stand-in
// (an error report: code and message; the stand-in reports none).
package com.aliyun.player.bean;

public class ErrorInfo {
    private ErrorCode code = ErrorCode.ERROR_UNKNOWN;
    private String msg;

    public ErrorCode getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", msg=" + msg + "}";
    }
}
