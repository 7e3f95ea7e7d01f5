package com.dorrotor.base_lib.net.res.message;

import androidx.annotation.Keep;

@Keep
public class PageQueryMessageRes {
    private DataBean data;
    private long createTime;
    private String title;

    public DataBean getData() {
        return data;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    @Keep
    public static class DataBean {
        private DataBean data;
        private long createTime;
        private String title;

        public DataBean getData() {
            return data;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
