/*
 * A three-level holder: KnowEntranceBean wraps a DataBean, which wraps an AppBean that carries the
 * entrance values. Readers walk getData().getApp() and must check each step for null, because no
 * level is filled by default. Every type is a plain getter/setter holder with no logic.
 */
package com.dorrotor.base_lib.knowledge.entrance;

/**
 * 学院分类页入口 banner 配置（app 端图片、链接、小程序、有效期）。
 */
public class KnowEntranceBean {

    private DataBean data;

    public static class DataBean {

        private AppBean app;

        public static class AppBean {

            private String image;
            private String link;
            /**
             * wxappId and liteUrl sit next to link, so one entrance can carry a web link and a
             * mini program target at the same time; this class does not choose between them.
             */
            private String wxappId;
            private String liteUrl;
            /**
             * startTime and endTime are primitive longs that read 0 when absent; nothing here
             * compares them with the current time or checks that start comes before end.
             */
            private long startTime;
            private long endTime;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getWxappId() {
                return wxappId;
            }

            public void setWxappId(String wxappId) {
                this.wxappId = wxappId;
            }

            public String getLiteUrl() {
                return liteUrl;
            }

            public void setLiteUrl(String liteUrl) {
                this.liteUrl = liteUrl;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }
        }


        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
