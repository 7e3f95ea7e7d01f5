// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// (a pushed message).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String messageId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
