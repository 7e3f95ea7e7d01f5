/*
 * Turns a BannerBean into a ShareBean that holds an image URL, title, description and link.
 * getShareBean reads the banner's status and JSON value, parses the value into this wrapper with
 * JsonUtils.fromJson2, and walks from data to app to reach the ShareBean. The nested DataBean and
 * ShareBean only hold fields, and @Keep stops code shrinking from removing or renaming all three
 * classes.
 */
package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

@Keep
public class ParentChildShareBean {
    private String version;
    private DataBean data;

    /**
     * Returns null for a null banner, for a status of 0, or for any exception while parsing or
     * walking to app. If data is present but app was never set, getApp returns null and no
     * exception is thrown.
     */
    public static ShareBean getShareBean(BannerBean bannerBean) {
        if (bannerBean == null)  return null;
        int status = bannerBean.getStatus();
        String json = bannerBean.getValue();
        if (status == 0) {
            return null;
        }
        try {
            // If the parse yields null, or a wrapper whose data is null, the next line throws
            // NullPointerException, and the catch turns that into a null result.
            ParentChildShareBean jump = JsonUtils.fromJson2(json, ParentChildShareBean.class);
            return jump.data.getApp();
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
        private ShareBean app;

        public ShareBean getApp() {
            return app;
        }

        public void setApp(ShareBean app) {
            this.app = app;
        }
    }

    @Keep
    public static class ShareBean {

        private String imgUrl;
        private String title;
        private String desc;
        private String link;

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
