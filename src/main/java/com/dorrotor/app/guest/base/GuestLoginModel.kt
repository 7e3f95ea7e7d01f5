/*
 * Wraps the account-service requests for guest login: requesting an SMS code, logging in with
 * phone and code, one-tap token login and WeChat code login. Each request sends the package name
 * with suffix as the terminal. The login calls return Observables whose AccountVo is the shape
 * saveAccountVo stores locally. The validators show a toast on failure and return false, so
 * callers only need to check the Boolean.
 */
package com.dorrotor.app.guest.base

import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.bean.AccountVo
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.LoginReqParams
import com.dorrotor.base_lib.net.req.SmsCodeParams
import com.dorrotor.base_lib.net.req.ThirdPartyLoginReq
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.service.IPushService
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.WebViewCookieUtils

import io.reactivex.Observable

object GuestLoginModel {

    var getCodeAccount: String? = null

    /**
     * The service Observable is returned with no scheduler composition, so the subscriber chooses
     * the threads, unlike getSmsCode.
     */
    fun phoneLogin(
        loginAccount: String?,
        loginCode: String?
    ): Observable<BaseResponse<AccountVo>> {
        return ServiceFactory.getServiceFactory().accountService.login_Ob(
            LoginReqParams(
                loginAccount, loginCode,
                AppUtils.getPackageNameWithSuffix(BaseApplication.get().applicationContext)
            )
        )
    }

    fun getSmsCode(goal: SmsCodeParams.SmsCodeGoal?, phone: String?): Observable<VoidResponse> {
        return ServiceFactory.getServiceFactory().accountService.smsCode_Ob(
            SmsCodeParams(goal, phone)
        )
            .compose(RxHelper.io2MainThread())
    }


    /**
     * The transformer turns the service response into an AccountVo stream, keeping the emissions
     * on the thread the request runs on.
     */
    fun wxUserInfoObservable(code: String): Observable<AccountVo> {
        val req = ThirdPartyLoginReq()
        req.appid = AppUtils.getAppNameForFlavor(BaseApplication.get().applicationContext)
        req.code = code
        req.terminal = AppUtils.getPackageNameWithSuffix(BaseApplication.get().applicationContext)
        // The type is fixed to "WECHAT" and appid comes from the flavor's app name, so this
        // builder only covers WeChat login.
        req.type = "WECHAT"

        return ServiceFactory.getServiceFactory().accountService.thirdPartyLogin_Ob(req)
            .compose(RxHelper.handleResultOnSourceThread())
    }

    fun bindPushAccount() {
        // ARouter returns null when no IPushService provider is registered, and then nothing is
        // bound.
        val iPushService = ARouter.getInstance().navigation(
            IPushService::class.java
        )
        if (iPushService != null) {
            iPushService.bindPushAccount(LoginUtils.getUserId())
        }
    }

    /**
     * The user id, access token and WeChat/phone bind flags are stored in that order, and cookie
     * setup runs only after them.
     */
    fun saveAccountVo(accountVo: AccountVo) {
        val applicationContext = BaseApplication.get().applicationContext
        BaseApplication.get().getUserLiveData().run {
            saveUserId(accountVo.userId)
        }
        LoginUtils.saveAccessToken(applicationContext, accountVo.accessToken)
        LoginUtils.saveBindSatus(
            applicationContext, accountVo.isBindWx(),
            accountVo.isBindPhone()
        )
        WebViewCookieUtils.initCookie(applicationContext)
    }

    /**
     * Checks run in order: empty or null, then length exactly 11, then a leading "1". For example
     * "13800000000" passes, while "23800000000" fails the last check.
     */
    fun isValidPhone(phone: String?): Boolean {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast("请输入手机号")
            return false
        } else phone?.let {
            if (it.length != 11) {
                ToastUtils.toast("请输入正确的手机号")
                return false
            }
        }
        val substring = phone!!.substring(0, 1)
        if ("1" != substring) {
            ToastUtils.toast("请输入正确的手机号")
            return false
        }
        return true
    }

    fun isValidCode(code: String): Boolean {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toast("请输入验证码")
            return false
        }
        return true
    }

    /**
     * Builds LoginReqParams from the token and the package name only, with no separate code.
     */
    fun onePhoneLogin(token: String): Observable<BaseResponse<AccountVo>> {
        val applicationContext = BaseApplication.get().applicationContext
        return ServiceFactory.getServiceFactory().accountService.onelogin(LoginReqParams(
            token, AppUtils.getPackageNameWithSuffix(
                applicationContext
            )
        ))
    }

}
