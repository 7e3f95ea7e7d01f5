/*
 * Sends requests to the current message target: an init attachment, and any stored pending token,
 * which is sent again on each call until a 200 result marks it sent in preferences.
 */
package com.qiyukf.unicorn.request;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.messaging.MessageSender;
import com.qiyukf.unicorn.preference.Preferences;
import com.qiyukf.unicorn.protocol.attachment.request.InitAttachment;
import com.qiyukf.unicorn.protocol.attachment.request.TokenAttachment;

public final class RequestHelper {
    public static void sendInit() {
        InitAttachment initAttachment = new InitAttachment();
        initAttachment.initialize();
        MessageSender.send(initAttachment, MessageSender.getTargetId()).setCallback(new InitCallback());
    }

    public static void sendPendingToken() {
        // Once a send has been accepted, later calls do nothing.
        if (Preferences.isTokenSent()) {
            return;
        }
        String token = Preferences.getPendingToken();
        // A null or empty stored token means there is nothing to send.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        TokenAttachment tokenAttachment = new TokenAttachment();
        tokenAttachment.setToken(token);
        // Any other result code leaves the sent flag unset, so the next call resends the same
        // token.
        MessageSender.send(tokenAttachment, MessageSender.getTargetId()).setCallback(new RequestCallbackWrapper() {
            @Override
            public final void onResult(int i, Object obj, Throwable th) {
                // Remember the token as sent only when the server accepted it
                if (i == 200) {
                    Preferences.markTokenSent();
                }
            }
        });
    }
}
