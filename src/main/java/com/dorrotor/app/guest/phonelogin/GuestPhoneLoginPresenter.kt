/*
 * Adds phone-number login to GuestWxLoginPresenter. requestSmsCode sends a login verification code
 * under a 60-second throttle, and phoneLogin submits the account and the code read from the
 * SessionApi callback, then hands the result to the inherited saveAccount. Both flows check the
 * network and their input first and return early on the first failed check. The canRequestSms flag
 * and timer are shared by the countdown methods and requestSmsCode, and a login response also
 * stops the countdown.
 */
package com.dorrotor.app.guest.phonelogin

import android.annotation.SuppressLint
import android.os.CountDownTimer
import account.login.AccountLoginManager
import app.api2.SessionApi
import com.dorrotor.app.guest.wxlogin.GuestWxLoginPresenter
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.SmsCodeParams
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.utils.NetworkUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.UserPrefs

/**
 * 手机号登录 Presenter
 */
class GuestPhoneLoginPresenter(private val callback: SessionApi) :
    GuestWxLoginPresenter(callback) {

    private var timer: CountDownTimer? = null
    /**
     * Cleared by startCountdown and restored by onFinish or cancelCountdown; while false,
     * requestSmsCode refuses to send.
     */
    var canRequestSms = true

    /**
     * Leaves the flag untouched if no countdown was ever started.
     */
    fun cancelCountdown() {
        if (timer != null) {
            canRequestSms = true
            timer!!.cancel()
        }
    }

    /**
     * 手机账号登录
     */
    @SuppressLint("CheckResult")
    fun phoneLogin() {
        val account = callback.account
        // The verification code comes from callback.token.
        val verifyCode = callback.token
        // Checks run in order: network, phone number, then code, so an offline device gets the
        // network toast even with bad input.
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getInstance().applicationContext)) {
            ToastUtils.showDefaultToast("网络状态不佳,请检查网络")
            return
        }
        if (!AccountLoginManager.checkPhoneNumber(account)) return
        if (!AccountLoginManager.checkVerifyCode(verifyCode)) return

        // Set true before the request and set false in both subscriber branches, so it is reset on
        // success and on error.
        callback.onVisibilityChanged(true)
        AccountLoginManager.loginByPassword(account, verifyCode)
            .doOnNext {  cancelCountdown() }
            .doOnNext {
                UserPrefs.setLoginType(1)
            }
            .compose(RxHelper.handleResult())
            .subscribe({ accountVo ->
                saveAccount(accountVo)
                callback.onVisibilityChanged(false)
            }) { throwable: Throwable ->
                ToastUtils.showDefaultToast(throwable.message)
                callback.onVisibilityChanged(false)
            }
    }


    /**
     * 请求验证码
     */
    @SuppressLint("CheckResult")
    fun requestSmsCode() {
        val account: String = callback.account
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getInstance().applicationContext)) {
            ToastUtils.showDefaultToast("网络状态不佳,请检查网络")
            return
        }
        if (!AccountLoginManager.checkPhoneNumber(account)) return

        if (!canRequestSms) {
            ToastUtils.showDefaultToast("获取太频繁啦，请60秒后再试")
            return
        }
        AccountLoginManager.setLoginChannel(account)
        callback.setLoggedIn(true)

        // Started before sending so that a second tap during the request is rejected; the error
        // branch cancels it.
        startCountdown()
        AccountLoginManager.sendSmsCode(SmsCodeParams.SmsCodeGoal.LOGIN, account)
            .map { voidResponse: VoidResponse ->
                if (voidResponse.code != 10000) {
                    throw ServerException("获取验证码失败")
                }
                true
            }
            .subscribe({
                ToastUtils.showDefaultToast("验证码已发送，请查收")
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                cancelCountdown()
                // Passes whether the account currently has exactly 11 characters.
                callback.setRememberMe(callback.account.length == 11)
                ToastUtils.showDefaultToast(throwable.message)
            }
    }





    fun startCountdown() {
        canRequestSms = false
        // Gives 60 seconds of ticks, each reporting the remaining milliseconds through setUserId.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                callback.setUserId(millisUntilFinished)
            }

            override fun onFinish() {
                // Restores requesting after the full 60 seconds, then calls callback.logout.
                canRequestSms = true
                callback.logout()
            }
        }
        timer!!.start()
    }


}
