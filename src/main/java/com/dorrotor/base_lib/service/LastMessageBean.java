/*
 * Mutable holder of a message's time and text. The time defaults to 0 and the text to null until
 * set, and no time unit is fixed here.
 */
package com.dorrotor.base_lib.service;

/**
 * 在线客服最后一条消息。
 */
public class LastMessageBean {

    private long messageTime;
    private String messageContent;

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
