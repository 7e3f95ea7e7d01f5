/*
 * Starts a bind through IAppService when DeviceUtils.isWxInstalled passes and the context is an
 * AppCompatActivity. It shows a toast when that check fails.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.IAppService
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.ToastUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 绑定微信
 */
object MethodBindWechat: FlutterMethodHandler {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {

        try {
            if (DeviceUtils.isWxInstalled()) {
                // A context that is not an AppCompatActivity does nothing, not even the toast.
                if (context is AppCompatActivity) {
                    // The service is looked up through ARouter, and the safe call skips binding if
                    // none is found.
                    val appService = ARouter.getInstance().navigation(IAppService::class.java)
                    appService?.bindWx(context)
                }
            } else {
                ToastUtils.toast("您还没有安装微信")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Placed outside the try, so Dart gets a null success in every case, including after a
        // caught exception.
        result.success(null)
    }
}
