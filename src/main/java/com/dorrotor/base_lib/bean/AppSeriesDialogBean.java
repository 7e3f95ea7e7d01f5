package com.dorrotor.base_lib.bean;

/**
 * 系列课弹窗配置。
 */
public class AppSeriesDialogBean {

    public static class SeriesDialogInfoBean {

        private String img;
        private String data;
        private String wxappId;
        private String wxappLink;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getWxappId() {
            return wxappId;
        }

        public void setWxappId(String wxappId) {
            this.wxappId = wxappId;
        }

        public String getWxappLink() {
            return wxappLink;
        }

        public void setWxappLink(String wxappLink) {
            this.wxappLink = wxappLink;
        }
    }

}
