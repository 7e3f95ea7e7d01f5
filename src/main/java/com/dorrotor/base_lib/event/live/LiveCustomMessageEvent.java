/*
 * Mutable event with four string fields that stay null until set; it has only the default
 * constructor.
 */
package com.dorrotor.base_lib.event.live;

/**
 * 直播间自定义消息（content 为 JSON）。
 */
public class LiveCustomMessageEvent {

    private String groupID;
    private String senderID;
    private String subType;
    /**
     * content is kept as raw text and never parsed here, so decoding it and handling bad input is
     * left to the receiver.
     */
    private String content;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
