/*
 * Drives guest login for a screen, reporting only through the nullable StateCallback view. Both
 * the token-based one-key login and the WeChat login end in saveAccount on success. saveAccount
 * stores the session and then calls checkRequired, which picks the view callback to fire.
 * Subscriptions are not kept, so nothing here cancels a running request.
 */
package com.dorrotor.app.guest.wxlogin

import android.annotation.SuppressLint
import app.callback2.StateCallback
import com.alibaba.android.arouter.launcher.ARouter
import account.login.AccountLoginManager
import app.eventbus.EventBusHelper
import com.dorrotor.app.init.AppServerDataManager
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.bean.AccountVo
import com.dorrotor.base_lib.bean.PersonRequiredInfo
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import events.LogStateEvent
import io.reactivex.schedulers.Schedulers

open class GuestWxLoginPresenter(private val view: StateCallback?) {

    @SuppressLint("CheckResult")
    fun checkRequired() {
        //查询基本信息是否填写
        AppServerDataManager.checkRequiredObservable(true)
            .compose(RxHelper.applySchedulers())
            .subscribe(
                { personRequiredInfo: PersonRequiredInfo? ->
                    val application = BaseApplication.getInstance().applicationContext
                    // onRelease fires only when the account is not bound, hasSkippedBind is true
                    // and isSkipBind is false; every other combination leads to onRefresh, and so
                    // does any error from the check. The fetched PersonRequiredInfo itself is
                    // never read.
                    if (
                        !UserPrefs.isAccountBound(application) &&
                        UserPrefs.hasSkippedBind() &&
                        !UserPrefs.isSkipBind(application)
                    ) {
                        view?.onRelease()
                    } else {
                        view?.onRefresh()
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    view?.onRefresh()
                }
            )
    }

    /**
     * 一键登陆
     */
    @SuppressLint("CheckResult")
    fun getOneLoginAccount(token: String) {
        // The login type is written in doOnNext before handleResult, so it is stored for any
        // response that arrives, even one that handleResult then turns into an error. Every
        // failure shows one fixed toast, and the view is not notified.
        AccountLoginManager.loginByToken(token)
            .doOnNext { response: BaseResponse<AccountVo>? ->
                //记录登录方式：一键登录
                UserPrefs.setLoginType(1)
            }
            .compose(RxHelper.handleResult())
            .subscribe(
                { accountVo: AccountVo ->
                    saveAccount(accountVo)
                },
                { throwable: Throwable? -> ToastUtils2.showDefaultToast("未知错误，请尝试其他方式") }
            )
    }

    /**
     * 保存用户数据
     *
     * @param accountVo 用户数据
     */
    fun saveAccount(accountVo: AccountVo) {
        // Shared success path of both logins: the account is saved and push is bound before
        // checkRequired queries the required info.
        EventBusHelper.post(LogStateEvent(true))
        AccountLoginManager.saveAccount(accountVo)
        AccountLoginManager.bindPushAccount()
        UserPrefs.setLoginCreditValue(accountVo.creditValue)

        checkRequired()
    }

    /**
     * Open so a subclass can replace the WeChat flow; the view is first told to show its indicator
     * with onVisibilityChanged(true).
     */
    open fun wxLogin() {
        view?.onVisibilityChanged(true)
        val service = ARouter.getInstance().navigation(
            IWXService::class.java
        )
        if (service != null) {
            // The WeChat code is exchanged for an account on the io scheduler, and applySchedulers
            // then decides where the subscriber runs; both outcomes call
            // onVisibilityChanged(false).
            service.wxLoginObservable()
                .observeOn(Schedulers.io())
                .flatMap { wxCode: String -> AccountLoginManager.loginByWechatCode(wxCode) }
                .doOnNext { responseBody: AccountVo? ->
                    //记录登录方式：微信登录
                    UserPrefs.setLoginType(2)
                }
                .compose(RxHelper.applySchedulers())
                .subscribe(
                    { accountVo: AccountVo ->
                        view?.onVisibilityChanged(false)
                        saveAccount(accountVo)
                    },
                    { throwable: Throwable ->
                        view?.onVisibilityChanged(false)

                        ToastUtils2.showDefaultToast(throwable.message)

                        // Besides the toast, a ServerException carrying exactly this code also
                        // calls onReset on the view; other errors only show the toast.
                        if (throwable is ServerException
                            && 1001010086 == throwable.code
                        ) {
                            view?.onReset()
                        }
                    }
                )
        }
    }

}
