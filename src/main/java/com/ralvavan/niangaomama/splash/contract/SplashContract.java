/*
 * Declares the splash screen's view and presenter roles. The presenter initialises the environment
 * and advertising, and the view shows or hides the advert and reports completion.
 */
package com.ralvavan.niangaomama.splash.contract;

import android.content.Context;

import com.dorrotor.base_lib.net.res.ad.AdInfoBean;

public interface SplashContract {
    interface View {
        void hideAdvert();

        /**
         * 初始化完毕：不论初始化正常还是异常，这里必须执行
         */
        void initFinish();

        Context getViewContext();

        void showAdvert(AdInfoBean adInfoBean);
    }
    interface Presenter {

        void initEnvironment();

        void initAdvertising();
    }
}
