/*
 * Maps the nested banner-tab configuration and picks the tab list for this app build. getTabData
 * walks TabBean, then ChannelData, then the Android entries, and chooses the entry whose appName
 * matches the current flavor ("nicobox" or "ralvavan") and has a non-empty version list. It then
 * hands that list to getVersionTab, which picks one BannerTabList by comparing the installed
 * version name against each entry's version. The result is that entry's BannerTabItemBean list, or
 * null when nothing matches.
 */
package com.ralvavan.niangaomama.tab;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

@Keep
public class NewBannerTabBean {

    private TabBean data;

    @Keep
    public static class TabBean {

        /**
         * Carries the per-platform lists; getTabData reads it without a null check.
         */
        private ChannelData data;
        private String version;

        public ChannelData getData() {
            return data;
        }

        public void setData(ChannelData data) {
            this.data = data;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

    }

    @Keep
    public static class ChannelData {

        /**
         * Scanned in order by getTabData; the spelling andriod is kept the same in the getter and
         * setter.
         */
        private List<AndroidBean> andriod;
        private IosBean ios;

        public List<AndroidBean> getAndriod() {
            return andriod;
        }

        public void setAndriod(List<AndroidBean> andriod) {
            this.andriod = andriod;
        }

        public IosBean getIos() {
            return ios;
        }

        public void setIos(IosBean ios) {
            this.ios = ios;
        }

    }

    @Keep
    public static class AndroidBean {

        private String appName;
        /**
         * Ordered candidates; getVersionTab returns the first that qualifies, so the order here
         * decides the winner.
         */
        private List<BannerTabList> versionData;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public List<BannerTabList> getVersionData() {
            return versionData;
        }

        public void setVersionData(List<BannerTabList> versionData) {
            this.versionData = versionData;
        }



    }

    @Keep
    public static class IosBean {
    }

    @Keep
    public static class BannerTabList {

        private String version;
        private List<BannerTabItemBean> tabData;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<BannerTabItemBean> getTabData() {
            return tabData;
        }

        public void setTabData(List<BannerTabItemBean> tabData) {
            this.tabData = tabData;
        }

    }

    public List<BannerTabItemBean> getTabData(){
        List<BannerTabItemBean> result = null;
        List<BannerTabList> tabLists = null;
        // The flavor check only decides which appName to look for; both branches otherwise run the
        // same way.
        if(AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())){
            // A null data, ChannelData or Android list makes this throw NullPointerException
            // rather than return null.
            for(AndroidBean androidBean : data.getData().getAndriod()){
                if("nicobox".equals(androidBean.getAppName())){
                    tabLists = androidBean.getVersionData();
                    // An entry with the right name but an empty list is skipped, and the search
                    // goes on to later entries.
                    if(!CollectionUtils.isCollectionEmpty(tabLists)){
                        result = getVersionTab(tabLists);
                        break;
                    }
                }
            }
        } else {
            for(AndroidBean androidBean : data.getData().getAndriod()){
                if("ralvavan".equals(androidBean.getAppName())){
                    tabLists = androidBean.getVersionData();
                    if(!CollectionUtils.isCollectionEmpty(tabLists)){
                        result = getVersionTab(tabLists);
                        break;
                    }
                }
            }
        }
        // Stays null if no entry matched or every matching one had an empty list.
        return result;
    }

    public List<BannerTabItemBean> getVersionTab(List<BannerTabList> tabListList){
        // The installed version name is read here and compared against each entry in list order.
        String version = AppUtils.getAppVersionName(BaseApplication.getInstance().getApplicationContext());
        for(BannerTabList tabList : tabListList){
            // The first entry for which compareVersion(appVersion, entry version) is non-negative
            // wins, even if a later entry would also qualify.
            if(AppUtils.compareVersion(version, tabList.getVersion()) >= 0){
                return tabList.getTabData();
            }
        }
        // When no entry qualifies, the last one in the list is used as a fallback; the caller
        // ensures the list is non-empty, so this index is valid.
        return tabListList.get(tabListList.size() -1 ).getTabData();
    }

    public void setData(TabBean data) {
        this.data = data;
    }

}
