/*
 * Pulls one image-and-link pair out of a BannerBean. getFirstValidImageBean checks the banner's
 * status, parses its JSON value into this wrapper with JsonUtils.fromJson2, and takes the first
 * entry of the data.app list. DataBean and ImageBean only hold fields.
 */
package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

@Keep
public class PayResultBannerBean {

    private String version;
    private DataBean data;

    public static ImageBean getFirstValidImageBean(BannerBean bannerBean) {
        if (bannerBean == null)  return null;
        int status = bannerBean.getStatus();
        String json = bannerBean.getValue();
        if (status == 0) {
            return null;
        }
        try {
            PayResultBannerBean jump = JsonUtils.fromJson2(json, PayResultBannerBean.class);
            // Takes index 0 with no check on its image or link. A null list throws
            // NullPointerException and an empty list throws IndexOutOfBoundsException; both are
            // caught below, so the method returns null.
            return jump.data.getApp().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public DataBean getData() {
        return data;
    }

    public String getVersion() {
        return version;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Keep
    public static class DataBean {
        private List<ImageBean> app;

        public List<ImageBean> getApp() {
            return app;
        }

        public void setApp(List<ImageBean> app) {
            this.app = app;
        }
    }

    @Keep
    public static class ImageBean {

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
}
