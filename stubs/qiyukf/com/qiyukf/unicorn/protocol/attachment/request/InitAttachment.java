// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the session-init request).
package com.qiyukf.unicorn.protocol.attachment.request;

public class InitAttachment {
    private boolean initialized;

    public void initialize() {
        initialized = true;
    }
}
