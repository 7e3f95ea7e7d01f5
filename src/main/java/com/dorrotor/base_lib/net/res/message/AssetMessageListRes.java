/*
 * Read-only page of messages: a page count and a list of DataBean entries, plus the same
 * per-message fields repeated at the top level. The only setter in the file is DataBean's
 * setIsRead, so a caller can change one entry's read state in memory without building a new page.
 */
package com.dorrotor.base_lib.net.res.message;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AssetMessageListRes {
    private int totalPage;
    /**
     * Null, not empty, when nothing filled it, so callers must check before iterating.
     */
    private List<DataBean> data;
    private int messageType;
    private int isRead;
    private long id;
    private long createTime;
    private String content;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    @Keep
    public static class DataBean {
        private int messageType;
        private int isRead;
        private long id;
        private long createTime;
        private String content;

        public int getMessageType() {
            return messageType;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * Changes only this in-memory entry; nothing in this class sends the new state anywhere.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public long getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
