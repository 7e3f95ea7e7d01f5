/*
 * Splits Wx login between a presenter that starts and runs the login and a view that reacts to
 * loading, finish, install state and binding.
 */
package com.dorrotor.app.guest.wxlogin

import android.content.Context

interface GuestWxLoginContract {
    interface Presenter{
        /**
         * 初始化数据
         */
        fun init()

        fun onStart()
        fun wxLogin()
    }

    interface View{
        fun showLoading(isShow:Boolean)
        fun onWxLoginFinish()
        fun updateUI(hasInstalledWxApp : Boolean)
        fun showNotInstalledWxDialog()
        fun showBind()
        val viewContext: Context
    }
}
