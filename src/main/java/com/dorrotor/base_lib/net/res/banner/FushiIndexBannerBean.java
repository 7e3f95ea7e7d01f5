package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

/**
 * The JSON held in a BannerBean's value: a version and the app's list of images.
 */
@Keep
public class FushiIndexBannerBean {

    private String version;
    private DataBean data;

    /**
     * The image configured for the banner slot at position (1 for the first slot), or an empty
     * bean when the banner is off, its value does not parse or it has no image for that slot.
     */
    public static BannerImageBean getImageBean(BannerBean bannerBean, int position) {
        BannerImageBean empty = new BannerImageBean();
        if (bannerBean == null || bannerBean.getStatus() == 0) {
            return empty;
        }
        try {
            FushiIndexBannerBean banner = JsonUtils.fromJson2(bannerBean.getValue(), FushiIndexBannerBean.class);
            if (banner == null || banner.data == null || banner.data.app == null) {
                return empty;
            }
            int index = position - 1;
            if (index < 0 || index >= banner.data.app.size() || banner.data.app.get(index) == null) {
                return empty;
            }
            return banner.data.app.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return empty;
    }

    public String getVersion() {
        return version;
    }

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private List<BannerImageBean> app;

        public List<BannerImageBean> getApp() {
            return app;
        }
    }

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
