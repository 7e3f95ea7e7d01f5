// Stand-in for the China Unicom account SDK kernel (com.unicom.online.account.kernel, not served): a plain stand-in
// (an SDK error carrying its ErrorCode).
package com.unicom.online.account.kernel;

public class SdkException extends Exception {
    private final ErrorCode errorCode;

    public SdkException(ErrorCode errorCode) {
        super(errorCode.getCode() + ":" + errorCode.getMsg());
        this.errorCode = errorCode;
    }

    public SdkException(ErrorCode errorCode, Throwable cause) {
        super(errorCode.getCode() + ":" + errorCode.getMsg(), cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
