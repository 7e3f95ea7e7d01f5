/*
 * Models a nested update-config response as a chain of static holder classes, each wrapping the
 * next. The chain ends in VersionUpgradeConfigBean, which holds two VersionInfoBean entries named
 * ralvaVan and nicoBox. Reaching an entry takes
 * getData().getData().getAndriod().getVersionUpgradeConfig() followed by one of those two getters.
 * Every link defaults to null, so each step needs a null check.
 */
package com.dorrotor.base_lib.bean;

/**
 * 版本升级配置（data.data.andriod.versionUpgradeConfig）。
 */
public class NewAppVersionBean {

    private DataBeanX data;

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }


    /**
     * This inner holder is named DataBean, while the outer one is DataBeanX; the X suffix is the
     * only thing that tells them apart.
     */
    public static class DataBean {

        private AndriodBean andriod;

        public AndriodBean getAndriod() {
            return andriod;
        }

        public void setAndriod(AndriodBean andriod) {
            this.andriod = andriod;
        }
    }


    /**
     * Spelled andriod in the class, the field and the accessors. Renaming any of them changes the
     * getter chain that callers use.
     */
    public static class AndriodBean {

        private VersionUpgradeConfigBean versionUpgradeConfig;

        public VersionUpgradeConfigBean getVersionUpgradeConfig() {
            return versionUpgradeConfig;
        }

        public void setVersionUpgradeConfig(VersionUpgradeConfigBean versionUpgradeConfig) {
            this.versionUpgradeConfig = versionUpgradeConfig;
        }
    }


    public static class VersionUpgradeConfigBean {

        private VersionInfoBean ralvaVan;
        private VersionInfoBean nicoBox;

        public VersionInfoBean getRalvaVan() {
            return ralvaVan;
        }

        public void setRalvaVan(VersionInfoBean ralvaVan) {
            this.ralvaVan = ralvaVan;
        }

        public VersionInfoBean getNicoBox() {
            return nicoBox;
        }

        public void setNicoBox(VersionInfoBean nicoBox) {
            this.nicoBox = nicoBox;
        }
    }


    public static class VersionInfoBean {

        /**
         * version is a string, so no version comparison happens here; callers decide whether it is
         * newer.
         */
        private String version;
        private String updateText;
        private String updateUrl;
        /**
         * force defaults to false when never set.
         */
        private boolean force;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdateText() {
            return updateText;
        }

        public void setUpdateText(String updateText) {
            this.updateText = updateText;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public boolean isForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }
    }


    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }
}
