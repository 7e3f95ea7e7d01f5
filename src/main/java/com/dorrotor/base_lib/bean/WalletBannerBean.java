/*
 * Mirrors a nested response shape. The outer bean holds data, data holds the list app, and each
 * AppBean is one banner with an image and a link.
 */
package com.dorrotor.base_lib.bean;

import java.util.List;

/**
 * 钱包页 banner 配置。
 */
public class WalletBannerBean {

    /**
     * Each level stays null until set, so reaching an image means checking data, then getApp(),
     * then the list, in turn.
     */
    private DataBean data;

    public static class DataBean {

        private List<AppBean> app;

        public static class AppBean {

            private String image;
            private String link;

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
        }


        public List<AppBean> getApp() {
            return app;
        }

        public void setApp(List<AppBean> app) {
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
