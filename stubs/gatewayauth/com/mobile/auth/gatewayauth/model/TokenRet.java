// Stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, not served): a plain stand-in
// (a result as the SDK reports it in JSON: code, message, token).
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String vendorName;
    private String code;
    private String msg;
    private String token;

    public String getVendorName() {
        return vendorName;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
