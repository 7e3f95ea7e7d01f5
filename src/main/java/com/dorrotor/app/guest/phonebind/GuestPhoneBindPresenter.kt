/*
 * Runs the verification-code request with a 60-second throttle. requestSmsCode validates the
 * account from the callback, starts the countdown, then sends the request, and cancels the
 * countdown if the request fails. startCountdown and cancelCountdown share the canRequestSms flag
 * and the timer field, and every tick and the finish are reported through the callback.
 */
package com.dorrotor.app.guest.phonebind

import account.login.AccountLoginManager
import android.os.CountDownTimer
import app.account.AccountCallback
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.req.SmsCodeParams
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.utils.ToastUtils

/**
 * 手机号绑定 Presenter
 */
class GuestPhoneBindPresenter(private val callback: AccountCallback) {

    /**
     * False while a countdown runs; a request made then shows a toast and sends nothing.
     */
    var canRequestSms = true
    private var timer: CountDownTimer? = null

    /**
     * Does nothing until a timer exists; CountDownTimer.cancel does not fire onFinish, so onLogout
     * is not called here.
     */
    fun cancelCountdown() {
        if (timer != null) {
            canRequestSms = true
            timer!!.cancel()
        }
    }

    /**
     * 请求验证码
     */
    fun requestSmsCode() {
        val account: String = callback.account
        if (!AccountLoginManager.checkPhoneNumber(account)) return

        if (!canRequestSms) {
            ToastUtils.showDefaultToast("获取太频繁啦，请60秒后再试")
            return
        }
        AccountLoginManager.setLoginChannel(account)
        callback.onPrivacyChanged(true)

        // Starting before the network call rejects repeat taps during the request; the error
        // branch undoes it.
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
                callback.onLoginStateChanged(callback.account.length == 11)
                ToastUtils.showDefaultToast(throwable.message)
            }
    }


    fun startCountdown() {
        canRequestSms = false
        // Runs for 60000 ms, ticking about every 1000 ms with the remaining milliseconds.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                callback.onUserIdChanged(millisUntilFinished)
            }

            override fun onFinish() {
                canRequestSms = true
                callback.onLogout()
            }
        }
        timer!!.start()
    }

}
