// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the push-token request).
package com.qiyukf.unicorn.protocol.attachment.request;

public class TokenAttachment {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
