/*
 * Plain data holders, kept through shrinking by @Keep, that pair a user id with a list of keyed
 * entries. Each entry holds a key plus either a value (optionally with a label) or a hidden flag,
 * depending on which constructor built it.
 */
package com.ralvavan.niangaomama.online;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public class OnlineUserVO {
    private long userId;
    /**
     * Stays null until setUserList is called, because no default list is created.
     */
    private List<OnlineOfficialUserVO> userList;

    public long getUserId() {
        return userId;
    }

    public List<OnlineOfficialUserVO> getUserList() {
        return userList;
    }

    @Keep
    public static class OnlineOfficialUserVO {
        private String key;
        private String value;
        private String label;
        /**
         * Boxed, so it stays null rather than false unless the hidden constructor or setHidden
         * sets it. Callers that unbox isHidden() must handle null.
         */
        private Boolean hidden;

        public OnlineOfficialUserVO(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * label has no getter or setter, so this constructor is the only way to set it and
         * toString is the only place it shows.
         */
        public OnlineOfficialUserVO(String key, String value, String label) {
            this.key = key;
            this.value = value;
            this.label = label;
        }

        /**
         * Leaves value and label null.
         */
        public OnlineOfficialUserVO(String key, Boolean hidden) {
            this.key = key;
            this.hidden = hidden;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public Boolean isHidden() {
            return hidden;
        }

        public void setHidden(Boolean hidden) {
            this.hidden = hidden;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "OnlineOfficialUserVO{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", label='" + label + '\'' +
                    ", hidden=" + hidden +
                    '}';
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserList(List<OnlineOfficialUserVO> userList) {
        this.userList = userList;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnlineUserVO{" +
                "userId=" + userId +
                ", userList=" + userList +
                '}';
    }
}
