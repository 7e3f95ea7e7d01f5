/*
 * Turns the JSON string in a BannerBean's value into a version and a list of ImageBean entries,
 * and picks one entry from it. getBannerImage rejects a null banner or status 0, parses the value,
 * walks the app list and returns the first entry whose image string is non-empty. Parsing errors
 * are caught and printed, so callers get null instead of an exception.
 */
package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

/**
 * The JSON held in a BannerBean's value: a version and the app's list of images.
 */
@Keep
public class AudioPlayBannerBean {

    private String version;
    private DataBean data;

    /**
     * The first image of the banner's app list that has an image URL. Null for a null banner, a
     * status of 0, a value that does not parse, or no such image.
     */
    public static ImageBean getBannerImage(BannerBean bannerBean) {
        // A status of 0 ends here before any parse; for example, a banner with status 0 and a
        // well-formed value still yields null.
        if (bannerBean == null || bannerBean.getStatus() == 0) {
            return null;
        }
        try {
            AudioPlayBannerBean banner = JsonUtils.fromJson2(bannerBean.getValue(), AudioPlayBannerBean.class);
            // The parse result, its data and its app list are each checked, so a missing level at
            // any depth yields null instead of a NullPointerException.
            if (banner == null || banner.data == null || banner.data.app == null) {
                return null;
            }
            // Entries are tried in list order; for images null, "" and "a.png", the first two are
            // skipped and the third entry is returned.
            for (ImageBean image : banner.data.app) {
                if (image != null && image.getImage() != null && !image.getImage().isEmpty()) {
                    return image;
                }
            }
        } catch (Exception e) {
            // Catching Exception also covers runtime failures thrown during the parse, so the
            // method logs the stack trace and falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    public String getVersion() {
        return version;
    }

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private List<ImageBean> app;

        public List<ImageBean> getApp() {
            return app;
        }
    }

    @Keep
    public static class ImageBean {
        /**
         * getBannerImage does not read startTime, endTime or rang; choosing entries by them is
         * left to the caller.
         */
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
