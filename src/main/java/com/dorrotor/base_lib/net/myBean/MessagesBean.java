/*
 * Read-only record of one message: sender, source, type codes, title, summery, time and a comment
 * id. With only getters, values arrive by reflection or keep their defaults.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class MessagesBean {
    private long senderId;
    /**
     * sourceType, type and messageType are three separate int codes, and none of them is
     * interpreted here.
     */
    private int sourceType;
    private int type;
    private long sourceId;
    private String senderHeadImg;
    private String senderName;
    /**
     * createTime is kept as a raw string and is not parsed.
     */
    private String createTime;
    private int messageType;
    private String title;
    private String summery;
    private String sourceImg;
    private boolean talent;
    /**
     * A primitive long, so it reads 0 when no value was filled in.
     */
    private long commentId;

    public long getSenderId() {
        return senderId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getType() {
        return type;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getSenderHeadImg() {
        return senderHeadImg;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getSummery() {
        return summery;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public boolean getTalent() {
        return talent;
    }

    public long getCommentId() {
        return commentId;
    }
}
