/*
 * Read-only page of titled entries: a list of DataBean items plus a top-level title and creation
 * time. Each nested DataBean carries its own payload as a String in a field also named data, so
 * outer getData returns the list while inner getData returns that string.
 */
package com.dorrotor.base_lib.net.res.message;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PageQueryMessageRes {
    private List<DataBean> data;
    private long createTime;
    private String title;

    public List<DataBean> getData() {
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
        private String data;
        private long createTime;
        private String title;

        public String getData() {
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
