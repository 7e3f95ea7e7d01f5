/*
 * Builds ARouter Postcards for app screens; callers still have to navigate with the returned
 * postcard. Main-home routing picks between the nicobox routes and the regular app routes using
 * AppUtils.isNicobox. It also rewrites tab keys that do not belong to the chosen variant into that
 * variant's default tab.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.service.IAppService;

import app.config.NicoboxTabNames;
import app.config.TabNames;

public class RouteNavigator {

    public static Postcard buildOnlineOrder() {
        return ARouter.getInstance()
                .build("/library/OnlineOrderActivity");
    }

    public static Postcard buildMainHome() {
        // When crashEnabled is true this opens main home directly on the default tab; otherwise it
        // routes through the splash screen.
        if (BaseApplication.getInstance().crashEnabled) {
            return buildDefaultMainHome();
        }
        return buildSplash();
    }

    public static Postcard buildDefaultMainHome() {
        boolean isNicobox = AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext());
        String defaultTabName = isNicobox? NicoboxTabNames.nicoboxDefaultTab() : TabNames.defaultTabName();
        return buildMainHomeForTabIndex(defaultTabName, -1);
    }

    public static Postcard buildMainHomeForTab(String selectionTabKey) {
        // A tabIndex of -1 is passed whenever the caller gives only a tab key.
        return buildMainHomeForTabIndex(selectionTabKey, -1);
    }

    public static Postcard buildMainHomeForTabIndex(String selectionTabKey, int tabIndex) {
        Postcard result;
        boolean isNicobox = AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext());
        // A key is treated as nicobox when it contains "tab_nicobox_". A null key throws here.
        boolean isNicoboxKey = selectionTabKey.contains("tab_nicobox_");
        if (isNicobox) {
            // 兼容旧的 college tab
            if ("tab_college".equals(selectionTabKey)) {
                selectionTabKey = "tab_nicobox_course";
                isNicoboxKey = true;
            }
            // A non-nicobox key falls back to the nicobox default tab. For example, "tab_college"
            // has already become "tab_nicobox_course", while any other regular key becomes
            // nicoboxDefaultTab().
            String selectionTabKeyValue = isNicoboxKey ? selectionTabKey : NicoboxTabNames.nicoboxDefaultTab();
            result = ARouter.getInstance()
                    .build("/nicobox/mainhome")
                    .withString("selectionTabKey", selectionTabKeyValue)
                    .withInt("tabIndex", tabIndex);
        } else {
            IAppService appService = ARouter.getInstance().navigation(IAppService.class);
            // When main home is already displayed but has no such tab, the key opens the child
            // activity instead, and tabIndex is dropped.
            if (appService != null && appService.isMainHomeDisplayed() && !appService.hasTab(selectionTabKey)) {
                // 主页已显示但没有该 tab 时，打开子页面
                result = buildMainHomeChildForTab(selectionTabKey);
            } else {
                // A nicobox key is replaced with the regular default tab.
                String selectionTabKeyValue = isNicoboxKey ? TabNames.defaultTabName() : selectionTabKey;
                result = ARouter.getInstance()
                    .build("/app/MainHomeActivity")
                    .withString("selectionTabKey", selectionTabKeyValue)
                    .withInt("tabIndex", tabIndex);
            }
        }
        return result;
    }

    public static Postcard buildMainHomeChildForTab(String selectionTabKey) {
        return ARouter.getInstance()
                .build("/app/MainHomeChildActivity")
                .withString("selectionTabKey", selectionTabKey);
    }

    public static Postcard buildPersonInfoInit() {
        return ARouter.getInstance()
                .build("/app/person_info_init");
    }

    public static Postcard buildSplash() {
        boolean isNicobox = AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext());
        // The splash route follows the same variant check as main home.
        String url = isNicobox? "/nicobox/SplashActivity" : "/app/SplashActivity";
        return ARouter.getInstance()
                .build(url);
    }
}
