/*
 * Builds on the Wx login contract, so one view and presenter serve both Wx and phone login, adding
 * SMS code, countdown and phone login steps.
 */
package com.dorrotor.app.guest.phonelogin

import com.dorrotor.app.guest.wxlogin.GuestWxLoginContract

interface GuestPhoneLoginContract {
    interface View :
        GuestWxLoginContract.View {
        fun changeCodeEditFocus(isFocus: Boolean)
        fun enableLoginStyle(isEnable: Boolean)
        fun enableGetCode(isEnable: Boolean)
        fun onCountDownTick(millisUntilFinished: Long)
        fun onCountDownFinish()
        val loginCode: String
        val account: String
    }

    interface Presenter : GuestWxLoginContract.Presenter {
        fun requestSmsCode()
        fun phoneLogin()
    }
}
