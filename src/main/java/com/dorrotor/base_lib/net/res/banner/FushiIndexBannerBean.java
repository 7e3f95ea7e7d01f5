package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

@Keep
public class FushiIndexBannerBean {

    @Keep
    public static class BannerImageBean {
        private String locationTag;
        private String link;
        private String image;

        public String getLocationTag() {
            return locationTag;
        }

        public String getLink() {
            return link;
        }

        public String getImage() {
            return image;
        }
    }
}
