/*
 * Contract for the main home screen: the view shows toasts and an update dialog and supplies a
 * Context, while the presenter loads credit config, cart count, version and splash ad checks.
 */
package com.ralvavan.niangaomama;

import android.content.Context;

public interface MainHomeContract {

    interface View{
        void toast(String content);
        void showUpdateVersionDialog(String remindTip, String versionName, boolean isForce, String downloadUrl);
        Context getViewContext();

    }
    interface Presenter{
        /** 获取积分配置 */
        void queryCreditConfig();
        /**
         * 更新购物车数量
         */
        void updateShopCartNumber();
        /**
         * check update app version
         */
        void checkAppVersion();



        void checkSplashAd();
    }
}
