/*
 * Models the JSON held in a banner's value string, which carries new-user and old-user image and
 * link strings, and turns a banner record into the inner ImageBean. getImageBean checks the
 * banner, parses its value into this wrapper, walks from data to app, and stamps the banner's id
 * onto the result. Each early exit and each exception yields null, so callers must handle a null
 * ImageBean.
 */
package com.dorrotor.base_lib.net.res.banner;

import com.dorrotor.base_lib.utils.JSONUtils;

public class PayResultMallNewUserBean {

    private DataBean data;
    private String version;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public static class DataBean {


        /**
         * app : {"newUserImage":"data","newUserLink":"data","oldUserImage":"data","oldUserLink":"data"}
         */


        private ImageBean app;

        public ImageBean getApp() {
            return app;
        }

        public void setApp(ImageBean app) {
            this.app = app;
        }

    }

    public static class ImageBean {


        /**
         * newUserImage : data
         * newUserLink : data
         * oldUserImage : data
         * oldUserLink : data
         */

        private String newUserImage;
        private String newUserLink;
        private String oldUserImage;
        private String oldUserLink;
        /**
         * Whatever the parse puts here, getImageBean overwrites it with the banner's id.
         */
        private long   id;

        public String getNewUserImage() {
            return newUserImage;
        }

        public void setNewUserImage(String newUserImage) {
            this.newUserImage = newUserImage;
        }

        public String getNewUserLink() {
            return newUserLink;
        }

        public void setNewUserLink(String newUserLink) {
            this.newUserLink = newUserLink;
        }

        public String getOldUserImage() {
            return oldUserImage;
        }

        public void setOldUserImage(String oldUserImage) {
            this.oldUserImage = oldUserImage;
        }

        public String getOldUserLink() {
            return oldUserLink;
        }

        public void setOldUserLink(String oldUserLink) {
            this.oldUserLink = oldUserLink;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }


    /**
     * Returns null for a null banner, for status 0, and whenever anything in the try throws, such
     * as a failed parse, a missing data object or a missing app object, which would otherwise
     * raise NullPointerException.
     */
    public static ImageBean getImageBean(BannerBean bannerBean) {

        if(null == bannerBean) {
            return null;
        }

        int status = bannerBean.getStatus();
        String value = bannerBean.getValue();

        // Only 0 skips; any other status, negative ones included, goes on to parsing.
        if (status == 0) {
            return null;
        }

        try {
            PayResultMallNewUserBean payResultMallNew = JSONUtils.parseObject(value, PayResultMallNewUserBean.class);
            // Reads the private data field directly, which is allowed inside this class.
            ImageBean app = payResultMallNew.data.getApp();
            app.setId(bannerBean.getId());
            return app;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}
