// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (sends SDK requests; there is no server, so every send fails with 1000).
package com.qiyukf.unicorn.messaging;

import com.qiyukf.nimlib.sdk.InvocationFuture;

public class MessageSender {
    public static String getTargetId() {
        return "";
    }

    public static InvocationFuture<Void> send(Object attachment, String targetId) {
        return callback -> {
            if (callback != null) {
                callback.onFailed(1000);
            }
        };
    }
}
