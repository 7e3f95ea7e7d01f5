package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

@Keep
public class DailyNewBannerBean {

    @Keep
    public static class ImageBean {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
