/*
 * Starts WeChat binding through IAppService when WeChat is installed, or shows a toast saying it
 * is not, and then replies success with null.
 */
package app.flutter

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.IAppService
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.ToastUtils2

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object BindWechatHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        try {
            if (DeviceUtils.isWxInstalled()) {
                // Binding runs only for an AppCompatActivity; for any other Context nothing
                // happens, but Flutter still gets success.
                if (context is AppCompatActivity) {
                    val service = ARouter.getInstance()
                        .navigation(IAppService::class.java)
                    service?.bindWx(context)
                }
            } else {
                ToastUtils2.showDefaultToast("您还没有安装微信")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Placed after the try, so Flutter gets a reply even when binding throws.
        result.success(null)
    }
}
