/*
 * Reads only a link string out of a BannerBean, whose JSON value is parsed with
 * JsonUtils.fromJson2 into this wrapper and holds the link under data.app.link. DataBean and
 * LinkBean only carry that path.
 */
package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

@Keep
public class ShareGiftBean {

    private String version;
    private DataBean data;

    public static String getLink(BannerBean bannerBean) {
        if (bannerBean == null)  return null;
        int status = bannerBean.getStatus();
        String json = bannerBean.getValue();
        // Only a status of 0 stops here; any other value, negatives included, goes on to the
        // parse.
        if (status == 0) {
            return null;
        }
        try {
            ShareGiftBean jump = JsonUtils.fromJson2(json, ShareGiftBean.class);
            // A null wrapper, data or app throws NullPointerException, which is caught below and
            // gives a null result. An app that is present but has no link also yields null, with
            // no exception.
            return jump.data.getApp().getLink();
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
        private LinkBean app;

        public LinkBean getApp() {
            return app;
        }

        public void setApp(LinkBean app) {
            this.app = app;
        }
    }

    @Keep
    public static class LinkBean {

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
