package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

@Keep
public class AudioPlayBannerBean {

    @Keep
    public static class ImageBean {
        private long startTime;
        private long endTime;
        private String image;
        private int rang;
        private String blackEducation;
        private String blackKnowledge;
        private String whiteEducation;
        private String whiteKnowledge;
        private String link;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getImage() {
            return image;
        }

        public int getRang() {
            return rang;
        }

        public String getBlackEducation() {
            return blackEducation;
        }

        public String getBlackKnowledge() {
            return blackKnowledge;
        }

        public String getWhiteEducation() {
            return whiteEducation;
        }

        public String getWhiteKnowledge() {
            return whiteKnowledge;
        }

        public String getLink() {
            return link;
        }
    }
}
