/*
 * Declares how the phone-binding screen and its presenter talk: the view shows loading, focus,
 * button states and the code countdown, and hands back the typed code and account.
 */
package com.dorrotor.app.guest.phonebind

import android.content.Context

interface GuestPhoneBindContract {
    interface View {
        fun showLoading(isShow: Boolean)

        fun changeCodeEditFocus(isFocus :Boolean)

        fun enableLoginStyle(isEnable: Boolean)

        fun enableGetCode(isEnable: Boolean)

        fun onCountDownTick(millisUntilFinished: Long)

        fun onCountDownFinish()

        fun getLoginCode(): String
        fun getAccount(): String

        val viewContext: Context
    }

    interface Presenter {
        fun requestSmsCode()
    }
}
