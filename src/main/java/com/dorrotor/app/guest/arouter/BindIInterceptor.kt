/*
 * Intercepts ARouter navigation so that a request for the guest phone-bind page on a screen that
 * is not large is taken over by a one-tap phone login flow instead of opening the page. The work
 * runs on the UI thread, and the route's extras fill the fromType and bindType fields that the
 * later listener and dialog callbacks read. A token opens a bind dialog on the top activity, and
 * its result or dismissal is broadcast to every LoginCallbackManager listener. The other-login
 * choice navigates to the phone-bind page again through greenChannel, which skips interceptors so
 * this one does not catch it a second time.
 */
package com.dorrotor.app.guest.arouter

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import app.guest.bind.GuestBindPhoneWxDialog
import com.dorrotor.app.guest.onephonelogin.OneLoginManage
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.bind.LoginCallbackManager
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ThreadUtils

class BindIInterceptor : IInterceptor {

    /**
     * Kept as fields because the login and dialog callbacks fire later and need the values read
     * from the current route's extras.
     */
    var fromType = ""
    var bindType = 2
    var bundle: Bundle? = null

    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        ThreadUtils.runOnUiThread(Runnable {
            if(postcard?.getPath() == "/login/guestPhoneBind" && !ScreenUtils.isLargeScreen(BaseApplication.appContext)){
                //pad，平板的机型不进行一键绑定
                callback?.onInterrupt(null)
                // Navigation has already been interrupted above, so the rest of this branch only
                // drives the one-tap flow.
                bundle = postcard?.getExtras()
                fromType = bundle?.getString("fromType") ?: ""
                // When extras exist but lack "bindType", getInt gives 0; the TYPE_BIND_OTHER
                // fallback applies only when there are no extras at all.
                bindType = bundle?.getInt("bindType") ?: OneLoginManage.TYPE_BIND_OTHER
                OneLoginManage.init()
                OneLoginManage.phoneLogin(bindType, object : OneLoginManage.OneLoginListen{
                    override fun success(token: String) {
                        var activity = ActivityUtils.getTopActivity()
                        activity?.let {
                            var dialog = GuestBindPhoneWxDialog(it)
                            dialog.setScene(3)
                            dialog?.setBindPhoneToken(token)
                            dialog?.setListenerAndSource(object : GuestBindPhoneWxDialog.BindResultListener{
                                // A failed bind returns without calling leaveActivity or notifying
                                // listeners in two cases: bindType is TYPE_BIND_OTHER, or bindType
                                // is TYPE_BIND_LOGIN while the skip-bind status is 2. Any other
                                // failure, and every success, calls leaveActivity and reports
                                // bindSuccess with the result.
                                override fun onBindResult(isSuccess: Boolean, bindResult: BindResultRes?) {
                                    //绑定失败时，按绑定类型决定是否直接返回
                                    if ((bindType == OneLoginManage.TYPE_BIND_LOGIN) && (LoginUtils.getSkipBindPhoneStatus(BaseApplication.appContext) == 2) && !isSuccess){
                                        return
                                    }
                                    if ((bindType == OneLoginManage.TYPE_BIND_OTHER) && !isSuccess){
                                        return
                                    }
                                    OneLoginManage.leaveActivity()
                                    for (listener in LoginCallbackManager.listeners){
                                        listener.bindSuccess(bindResult)
                                    }
                                }

                                // Closing the dialog without a result counts as a skip, so
                                // listeners get bindSkip just as they would from the login flow's
                                // own skip.
                                override fun onBindDismissed() {
                                    OneLoginManage.leaveActivity()
                                    for (listener in LoginCallbackManager.listeners){
                                        listener.bindSkip()
                                    }
                                }
                            },fromType)

                            dialog?.show()
                        }?: run{//没有找到当前的activity，直接跳过
                            // With no top activity to host the dialog, the flow falls back to skip
                            // so that listeners still hear bindSkip.
                            skip()
                        }
                    }
                    override fun skip() {
                        for (listener in LoginCallbackManager.listeners){
                            listener.bindSkip()
                        }
                    }
                    override fun otherLogin() {
                        // greenChannel bypasses interceptors, so this call reaches the bind page
                        // itself instead of coming back into this interceptor, and the current
                        // bindType is passed along.
                        ARouterEx.Login.skipToPhoneBindNew(fromType).withInt("bindType",bindType).greenChannel().navigation()
                    }
                })
            }else{
                // Any other route, and this route on a large screen, continues unchanged.
                callback?.onContinue(postcard)
            }
        })
    }
}
