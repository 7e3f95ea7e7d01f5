// Stand-in for the China Unicom account SDK kernel (com.unicom.online.account.kernel, not served): a plain stand-in
// (the error codes the app's SM4 helper raises).
package com.unicom.online.account.kernel;

public enum ErrorCode {
    E10204("10204", "encrypt failed"),
    E10205("10205", "decrypt failed"),
    E10400("10400", "bad input"),
    E10408("10408", "bad key length"),
    E10409("10409", "bad iv length"),
    E10410("10410", "empty data"),
    E10411("10411", "empty key");

    private final String code;
    private final String msg;

    ErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
