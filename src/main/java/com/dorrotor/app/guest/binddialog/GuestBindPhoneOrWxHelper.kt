/*
 * Binds a guest account to a phone number or to WeChat and handles the server's answer. Phone
 * binding by SMS code or by token, and WeChat binding once the WeChat login callback returns a
 * code, each set up a tracking builder and then call the repository. Successes go to onBindResult
 * and failures to onBindError. Those handlers update the dialog's processing state or show its
 * result view, and they send a tracking event. A merge result also saves a new account through
 * onMergeSuccess.
 */
package com.dorrotor.app.guest.binddialog

import android.annotation.SuppressLint
import com.alibaba.android.arouter.launcher.ARouter
import api.AccountRepository
import app.eventbus.EventBusHelper
import app.guest.bind.GuestBindPhoneWxDialog
import com.dorrotor.app.init.AppServerDataManager
import account.login.AccountLoginManager
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.bean.AccountVo
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.tracker.bean.Login.BindOnAccountBean
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.utils.ToastUtils
import event.BindEvent
import events.LogStateEvent
import app.exposure2.Tracker.AccountBindTracker

object GuestBindPhoneOrWxHelper {
    @SuppressLint("CheckResult")
    fun bindPhone(phone: String, checkCode: String?, bindDialog: GuestBindPhoneWxDialog, fromType: String?) {
        // The phone and the code must both be non-empty. Otherwise no request is sent: a toast
        // appears and the dialog leaves its processing state.
        if (phone.isNotEmpty() && !checkCode.isNullOrEmpty()) {
            val builder = createBuilder(fromType)

            //绑定手机号
            AccountRepository.bindPhone(
                phone,
                checkCode,
                AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().applicationContext),
                AppUtils.getAppFlavor()
            ).subscribe(
                { bindResultRes -> onBindResult(bindResultRes, bindDialog, builder) },
                { throwable ->
                    //网络请求异常
                    onBindError(throwable,bindDialog,builder)
                }
            )
        } else {
            ToastUtils.showDefaultToast("手机号或者验证码为空")
            bindDialog.setProcessing(false)
        }
    }

    @SuppressLint("CheckResult")
    fun bindPhoneByToken(token: String, bindDialog: GuestBindPhoneWxDialog, fromType: String?){
        // Unlike bindPhone, this checks nothing before sending the token, and it passes the fixed
        // value "APP" where bindPhone passes the app flavor. Tracking still uses the phone-binding
        // label from createBuilder.
        val builder = createBuilder(fromType)

        //绑定手机号
        AccountRepository.bindPhoneSimple(
            token,
            AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().applicationContext).toString(),
            "APP"
        ).subscribe(
            { bindResultRes -> onBindResult(bindResultRes, bindDialog, builder) },
            { throwable ->
                //网络请求异常
                onBindError(throwable,bindDialog,builder)
            }
        )
    }

    fun bindWx(phone: String?, checkCode: String?, bindDialog: GuestBindPhoneWxDialog, fromType: String?) {
        // The WeChat service is looked up through ARouter by its interface. The repository call
        // happens only inside onSuccess, after login has produced a code.
        val wxService = ARouter.getInstance().navigation(IWXService::class.java)
        wxService.login(object : IWXService.LoginCallback {
            @SuppressLint("CheckResult")
            override fun onSuccess(code: String) {
                // This builder is made here rather than through createBuilder so it carries the
                // WeChat-binding label. The phone and checkCode are passed on as they are and may
                // be null.
                val builder = BindOnAccountBean.Builder().bindMethod("绑定微信")
                    .bindAccountId(SessionHelper.getUserId().toString()).position(fromType)
                //绑定微信
                AccountRepository.bindWeChat(
                    phone,
                    code,
                    AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().applicationContext),
                    checkCode
                ).subscribe(
                    { bindResultRes -> onBindResult(bindResultRes, bindDialog, builder) },
                    { throwable ->
                        //网络请求异常
                        onBindError(throwable,bindDialog,builder)
                    }
                )
            }

            // A failed WeChat login shows its message and clears the processing state, and sends
            // no tracking event.
            override fun doInFail(msg: String) {
                ToastUtils.showDefaultToast(msg)
                bindDialog.setProcessing(false)
            }
        })
    }

    fun onBindError(throwable: Throwable, bindDialog: GuestBindPhoneWxDialog, builder: BindOnAccountBean.Builder){
        if (throwable is ServerException){
            var ret = "失败"
            //重复绑定
            if (throwable.code == 11400005){
                ret = "重复绑定"
                bindDialog.setProcessing(true)
            }
            else{
                bindDialog.setProcessing(false)
            }
            AccountBindTracker.trackBindOnAccount(
                builder.bindResult(ret).build()
            )
            ToastUtils.showDefaultToast(throwable.message)
        }
        else{
            // Errors that are not ServerException, such as network failures, are only shown as a
            // toast and are not tracked.
            bindDialog.setProcessing(false)
            ToastUtils.showDefaultToast(throwable.message)
        }
    }

    fun onBindResult(bindResultRes: BindResultRes, bindDialog: GuestBindPhoneWxDialog, builder: BindOnAccountBean.Builder){
        // A non-empty original phone is added to the tracking event as a number.
        bindResultRes.originalPhone?.let {
            if (!it.isNullOrEmpty()){
                builder.bindMobile(it.toLong())
            }
        }

        // A merge is checked before a related result. If neither flag is set, no session change or
        // tracking happens, but the dialog still shows the result.
        if (bindResultRes.isMerge) {
            onMergeSuccess(bindResultRes)
            AccountBindTracker.trackBindOnAccount(
                builder.bindResult("绑定").build()
            )
        }
        else if (bindResultRes.isRelated){
            //微信和手机号绑定成功
            SessionHelper.setBindWxAndPhone(BaseApplication.getInstance().applicationContext, true, true)
            EventBusHelper.post(BindEvent(true, true))
            AccountBindTracker.trackBindOnAccount(
                builder.bindResult("关联").build()
            )
        }

        // The dialog receives the result on every success path, whichever branch ran above.
        bindDialog.showBindResult(bindResultRes)
    }

    @SuppressLint("CheckResult")
    fun onMergeSuccess(bindResultRes: BindResultRes?){
        // The login-state event is posted before the merged account is saved.
        EventBusHelper.post(LogStateEvent(true))
        //保存帐户信息
        val accountVo = AccountVo()
        // The saved account takes the master user id and token from the result. Both are null when
        // the result is null, while both binding flags are set to true regardless.
        accountVo.userId = bindResultRes?.masterUserId
        accountVo.accessToken = bindResultRes?.masterToken
        accountVo.isBindWx = true
        accountVo.isBindPhone = true
        AccountLoginManager.saveAccount(accountVo)
        //更新push帐号
        AccountLoginManager.bindPushAccount()
        //刷新app sever信息
        AppServerDataManager.checkRequiredObservable(true).subscribe(
            { personRequiredInfo ->
                JsonUtils.toJson2(personRequiredInfo) },
            { throwable -> throwable.printStackTrace() }
        )
    }

    /**
     * The builder carries the phone-binding label, the current user id and fromType as the
     * position. The result is added later by onBindResult or onBindError.
     */
    fun createBuilder(fromType: String?): BindOnAccountBean.Builder{
        //打点
        val builder = BindOnAccountBean.Builder().bindMethod("绑定手机")
            .bindAccountId(SessionHelper.getUserId().toString()).position(fromType)
        return  builder
    }
}
