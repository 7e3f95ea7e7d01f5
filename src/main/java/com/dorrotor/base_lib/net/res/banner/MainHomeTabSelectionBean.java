/*
 * Reads the home-screen tab config that arrives as a JSON string in a BannerBean's value. The JSON
 * maps to the nesting MainHomeTabSelectionBean -> data -> app, and getTabBean returns the
 * innermost TabBean. It returns null instead, so callers can fall back to TabBean.defaultBean. A
 * TabBean carries a tab name, an exposure frequency stored as text, and a count of times shown
 * that callers update.
 */
package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.JsonUtils;

import app.config.TabNames;

/**
 * app主页tab显示配置信息
 */
@Keep
public class MainHomeTabSelectionBean {

    private DataBean data;
    private String version;

    /**
     * 从广告数据中获取需要显示的Tab数据
     */
    @Nullable
    public static DataBean.TabBean getTabBean(BannerBean bean) {
        if (bean == null) {
            return null;
        }
        int status = bean.getStatus();
        String value = bean.getValue();
        // A status of 0 returns before any parsing; any other value, negative ones included, goes
        // on to parse.
        if (status == 0) {
            return null;
        }

        // Any parse failure is printed and ends in null, the same result as a disabled banner.
        try {
            MainHomeTabSelectionBean tabSelection = JsonUtils.fromJson2(value, MainHomeTabSelectionBean.class);
            if (tabSelection != null) {
                // If the JSON has no data object, data is null; the NullPointerException this
                // throws is caught below and null is returned. If data is present but has no app,
                // null comes back directly.
                return tabSelection.data.getApp();
            }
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

        private TabBean app;

        public TabBean getApp() {
            return app;
        }

        public void setApp(TabBean app) {
            this.app = app;
        }

        @Keep
        public static class TabBean {

            private String tabName;

            /**
             * 曝光频率
             */
            private String frequency;

            /**
             * 已曝光次数
             */
            public int showedCount;

            public static TabBean defaultBean() {
                DataBean.TabBean bean = new DataBean.TabBean();
                bean.setTabName("index");
                bean.setFrequency("100000");
                // 默认显示首页，可以一直曝光
                return bean;
            }

            public String getFrequency() {
                return frequency;
            }

            /**
             * 换成曝光频率数值
             */
            public int getFrequencyInt() {
                // For example, "3" gives 3. A null, empty or non-numeric frequency makes parseInt
                // throw, and the result is 100000, the same value defaultBean stores.
                try {
                    return Integer.parseInt(frequency);
                } catch (Exception e) {
                }
                return 100000;
            }

            public int getShowedCount() {
                return showedCount;
            }

            public String getTabKey() {
                return TabNames.tabNameByKey(tabName);
            }

            public String getTabName() {
                return tabName;
            }

            public void setFrequency(String frequency) {
                this.frequency = frequency;
            }

            public void setShowedCount(int showedCount) {
                this.showedCount = showedCount;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }
        }
    }
}
