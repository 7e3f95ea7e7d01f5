/*
 * Nested config read as data, then app, then one series, then its dialog. DataBean, AppBean and
 * SeriesBean offer getters only. Every level is an object reference that may be null, so a reader
 * such as getData().getApp().getMATH().getDialog() must check each step.
 */
package com.dorrotor.base_lib.bean;

/**
 * 系列课弹窗配置。
 */
public class AppSeriesDialogBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AppBean app;

        public AppBean getApp() {
            return app;
        }
    }

    /**
     * One teacher-dialog config per course series.
     */
    public static class AppBean {

        /**
         * These field names are upper case, and the getters mirror them exactly, for example
         * getEARLY_LEARNING.
         */
        private SeriesBean EARLY_LEARNING;
        private SeriesBean MATH;
        private SeriesBean ASSEMBLING_BLOCKS;
        private SeriesBean ART;

        public SeriesBean getEARLY_LEARNING() {
            return EARLY_LEARNING;
        }

        public SeriesBean getMATH() {
            return MATH;
        }

        public SeriesBean getASSEMBLING_BLOCKS() {
            return ASSEMBLING_BLOCKS;
        }

        public SeriesBean getART() {
            return ART;
        }
    }

    /**
     * Wraps a single dialog config. getDialog returns null when none was set.
     */
    public static class SeriesBean {

        private SeriesDialogInfoBean dialog;

        public SeriesDialogInfoBean getDialog() {
            return dialog;
        }
    }

    /**
     * The only nested class with setters, so its four strings can also be changed by callers after
     * loading.
     */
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
