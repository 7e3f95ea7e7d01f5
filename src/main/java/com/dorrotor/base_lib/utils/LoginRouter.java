/*
 * Builds ARouter Postcards for the guest login, activation, add-baby and phone flows. Three
 * builders pick between alternative routes using AppUtils.isNicobox on the application context.
 * The add builders first set both handlers on a LoginGuard guard to null.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import app.guest.LoginGuard;

public class LoginRouter {

    /**
     * 访客账号手机号激活
     */
    public static Postcard buildGuestActivate(boolean isBabyModify, boolean fromOrder) {
        // The extras are renamed: isBabyModify goes under "isLogin" and fromOrder goes under
        // "hasBaby".
        return ARouter.getInstance().build("/login/guest_activate_activity")
                .withBoolean("isLogin", isBabyModify)
                .withBoolean("hasBaby", fromOrder);
    }

    public static Postcard buildGuestAddBaby() {
        // Both baby-guard handlers are set to null before the route is built, so handlers set for
        // an earlier flow are not kept on the guard.
        LoginGuard.getBabyGuard().setOnSuccess(null);
        LoginGuard.getBabyGuard().setOnFailure(null);
        return ARouter.getInstance().build("/login/guest_add_baby");
    }

    public static Postcard buildGuestAddUser() {
        LoginGuard.getUserGuard().setOnSuccess(null);
        LoginGuard.getUserGuard().setOnFailure(null);

        // When isNicobox returns true, a separate WeChat login route replaces the guest add-user
        // page.
        String address = AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())
                ? "/nicobox/wxlogin"
                : "/login/guest_add_user";
        return ARouter.getInstance().build(address);
    }

    public static Postcard buildGuestPhoneLogin() {
        String address = AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())
                ? "/nicobox/phonelogin"
                : "/login/guestPhoneLogin";
        return ARouter.getInstance().build(address);
    }

    public static Postcard buildGuestPhoneBind(String fromType) {
        String address = AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())
                ? "/nicobox/phonebind"
                : "/login/guestPhoneBind";
        // The bind type is always 2. Only fromType comes from the caller.
        return ARouter.getInstance().build(address)
                .withString("fromType", fromType)
                .withInt("bindType", 2);
    }
}
