package com.dorrotor.app.guest.onephonelogin

import app.onelogin.OneLoginManager

/**
 * One-tap phone binding through the carrier's number authentication, run by OneLoginManager.
 * The carrier hands a token only when the device's number can be authenticated; when it cannot
 * (or the SDK is not there), the caller is sent to the page that binds a phone by SMS code, and
 * closing the one-tap page counts as skipping the binding.
 */
object OneLoginManage {

    /** Binding asked for right after logging in. */
    const val TYPE_BIND_LOGIN = 1

    /** Binding asked for from anywhere else. */
    const val TYPE_BIND_OTHER = 2

    private var bindType = TYPE_BIND_OTHER
    private var listen: OneLoginListen? = null

    interface OneLoginListen {
        /** The carrier authenticated the number; token binds it. */
        fun success(token: String)

        /** The user closed the one-tap page without binding. */
        fun skip()

        /** One-tap binding is not possible: bind another way. */
        fun otherLogin()
    }

    fun init() {
        bindType = TYPE_BIND_OTHER
        listen = null
    }

    fun phoneLogin(bindType: Int, listen: OneLoginListen) {
        this.bindType = bindType
        this.listen = listen
        OneLoginManager.init(object : OneLoginManager.OneLoginListener {
            override fun onTokenSuccess(token: String) {
                this@OneLoginManage.listen?.success(token)
            }

            override fun onPreLoginSuccess() {
                OneLoginManager.startLogin(this@OneLoginManage.bindType)
            }

            override fun onLoginFailed() {
                this@OneLoginManage.listen?.otherLogin()
            }

            override fun onLoginPageDismissed() {
                this@OneLoginManage.listen?.skip()
            }
        })
    }

    /** Closes the one-tap page once the binding is over. */
    fun leaveActivity() {
        OneLoginManager.closeLoginPage()
        listen = null
    }
}
