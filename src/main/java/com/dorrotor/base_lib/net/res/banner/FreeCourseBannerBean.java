package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

@Keep
public class FreeCourseBannerBean {
    private String image;

    public String getImage() {
        return image;
    }

    @Keep
    public static class ImageBean {
        private String bannerKey;
        private String liteUrl;
        private String wxAppId;
        private String link;
        private long adId;
        private String image;

        public String getBannerKey() {
            return bannerKey;
        }

        public String getLiteUrl() {
            return liteUrl;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public String getLink() {
            return link;
        }

        public long getAdId() {
            return adId;
        }

        public String getImage() {
            return image;
        }
    }
}
