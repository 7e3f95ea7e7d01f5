package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

/**
 * The JSON held in a BannerBean's value: a version and the app's list of images.
 */
@Keep
public class AppNewUserPopBean {

    private String version;
    private DataBean data;

    /**
     * The first image of the banner's app list that has an image URL. Null for a null banner, a
     * status of 0, a value that does not parse, or no such image.
     */
    public static ImageBean getImageBean(BannerBean bannerBean) {
        if (bannerBean == null || bannerBean.getStatus() == 0) {
            return null;
        }
        try {
            AppNewUserPopBean banner = JsonUtils.fromJson2(bannerBean.getValue(), AppNewUserPopBean.class);
            if (banner == null || banner.data == null || banner.data.app == null) {
                return null;
            }
            for (ImageBean image : banner.data.app) {
                if (image != null && image.getImage() != null && !image.getImage().isEmpty()) {
                    return image;
                }
            }
        } catch (Exception e) {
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
