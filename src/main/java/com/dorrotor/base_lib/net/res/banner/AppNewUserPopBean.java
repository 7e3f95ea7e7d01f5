package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

@Keep
public class AppNewUserPopBean {

    @Keep
    public static class ImageBean {
        private String image;
        private String link;
        private long id;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public long getId() {
            return id;
        }
    }
}
