/*
 * Builds ARouter postcards for personal-center pages; callers navigate them. Several routes choose
 * their path at call time from the application context: box devices get their own feedback and
 * binding pages, and the recommend switch may open a web page instead of a native one. The
 * account-cancellation routes use greenChannel, which in ARouter skips interceptors.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;

import app.config.AdConstants;

/**
 *对外暴露个人中心的路由
 */
public class PersonRouter {

    /**意见反馈*/
    public static Postcard feedbackRoute() {
        // The application context is used, so no activity is needed to decide the path.
        Context context = BaseApplication.getInstance().getApplicationContext();
        // 盒子设备的意见反馈页面
        if (DeviceUtils.isBoxDevice(context)) {
            return ARouter.getInstance().build("/person/feedback_nico_box");
        } else {
            return ARouter.getInstance().build("/person/feedback");
        }
    }

    /**关于我们*/
    public static Postcard aboutUsRoute() {
        return ARouter.getInstance().build("/person/aboutUs");
    }

    /**绑定微信和手机号*/
    public static Postcard bindWxAndPhoneRoute() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        String routingPath;
        // Same box check as feedbackRoute, but here the box page lives under the nicobox group
        // rather than person.
        if (DeviceUtils.isBoxDevice(context)) {
            // 盒子设备的绑定页面
            routingPath = "/nicobox/bindWxAndPhone";
        } else {
            routingPath = "/person/bindWxAndPhone";
        }
        return ARouter.getInstance().build(routingPath);
    }

    /**剪切板设置*/
    public static Postcard clipboardSettingRoute() {
        return ARouter.getInstance().build("/person/clipboard_setting");
    }

    /**调试工具*/
    public static Postcard debugToolsRoute() {
        return ARouter.getInstance().build("/base/debugTools");
    }

    /**编辑用户信息*/
    public static Postcard editInfoRoute() {
        return ARouter.getInstance().build("/person/editInfo");
    }

    /**
     * The anchor name and id are passed under the keys userName and userId.
     */
    public static Postcard praiseRoute(String anchorName, long anchorId) {
        return ARouter.getInstance()
                .build("/person/praise")
                .withString("userName", anchorName)
                .withLong("userId", anchorId);
    }

    /**积分*/
    public static Postcard integralRoute(String url) {
        return ARouter.getInstance()
                .build("/person/integral")
                .withString("url", url);
    }

    /**数学选择跳转*/
    public static Postcard mathSelectRoute(MathLevelSelectBean mathLevelSelectBean) {
        // The select bean travels as a Parcelable under mathSelectBean.
        return ARouter.getInstance()
                .build("/person/mathSelect")
                .withParcelable("mathSelectBean", mathLevelSelectBean);
    }

    /**我的钱包*/
    public static Postcard myWalletRoute() {
        return ARouter.getInstance().build("/person/myWallet");
    }

    /**个人中心的注销*/
    public static Postcard accountCancelAgreementRoute(String cancelCertId) {
        // cancelCertId is sent under the extra key reason.
        return ARouter.getInstance()
                .build("/person/accountCancelAgreement")
                .greenChannel()
                .withString("reason", cancelCertId);
    }

    /**个人中心的注销*/
    public static Postcard accountCancelCheckRoute(String cancelCertId) {
        // Sends cancelCertId under the same reason key as the agreement route.
        return ARouter.getInstance()
                .build("/person/accountCancelCheck")
                .greenChannel()
                .withString("reason", cancelCertId);
    }

    /**个人中心的注销原因*/
    public static Postcard accountCancelReasonRoute() {
        return ARouter.getInstance()
                .build("/person/accountcancelreason");
    }

    /**我的收藏*/
    public static Postcard collectRoute() {
        return ARouter.getInstance()
                .build("/person/collect");
    }

    public static Postcard personInfoRoute(long uid) {
        // The target uid is passed as followId.
        return ARouter.getInstance()
                .build("/person2/personInfo2")
                .withLong("followId", uid);
    }

    /**推荐开关*/
    public static Postcard recommendSwitchRoute(boolean isRecommendOn) {
        Context context = BaseApplication.getInstance().getApplicationContext();

        // Only when recommendations are being turned on and AppUtils.isXiaomi is true does this
        // return a web route to the personalized-privacy URL, picked by whether
        // AppUtils.isNiangaomama holds; every other case opens the native switch page.
        if (isRecommendOn && AppUtils.isXiaomi(context)) {
            return PostcardRouter.buildEncodedWebRoute(AdConstants.personalizedPrivacyUrl(AppUtils.isNiangaomama(context)));
        } else {
            return ARouter.getInstance().build("/person/recommend_switch");
        }
    }

    /**个人中心的设置*/
    public static Postcard settingRoute() {
        return ARouter.getInstance().build("/person/setting");
    }

    /**系统权限设置*/
    public static Postcard systemPermissionRoute() {
        return ARouter.getInstance().build("/person/system_permission_setting");
    }

}
