/*
 * Forwards each profile route request to PersonRouter and returns the Postcard it builds without
 * changing it.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 个人资料相关页面的路由，路径同 PersonRouter。
 */
public class ProfileRouter {

    public static Postcard personInfoRoute(long userId) {
        return PersonRouter.personInfoRoute(userId);
    }

    /**
     * Same result as personInfoRoute, because both call PersonRouter.personInfoRoute, so either
     * name can be used.
     */
    public static Postcard personInfo(long userId) {
        return PersonRouter.personInfoRoute(userId);
    }

    public static Postcard clipboardSettingRoute() {
        return PersonRouter.clipboardSettingRoute();
    }

    public static Postcard bindWxAndPhoneRoute() {
        return PersonRouter.bindWxAndPhoneRoute();
    }

    public static Postcard recommendSwitchRoute(boolean isRecommendOn) {
        return PersonRouter.recommendSwitchRoute(isRecommendOn);
    }
}
