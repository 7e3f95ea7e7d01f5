/*
 * Opens the series service's buy-alert dialog from Flutter arguments: a course id, a business
 * symbol and two tracking fields read from a nested trackParams object.
 */
package app.flutter

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.ISeriesService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object BuyAlertHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arguments = methodCall.arguments
            if (arguments is JSONObject) {
                // courseId falls back to -1 when it is absent. Without trackParams, the page title
                // and popup position are both passed on as null.
                val courseId = arguments.optLong("courseId", -1)
                val bizSymbol = arguments.optString("bizSymbol")
                val trackParams = arguments.optJSONObject("trackParams")
                val pageTitle = trackParams?.optString("page_title")
                val popupPosition = trackParams?.optString("popup_position")
                val service = ARouter.getInstance().navigation(ISeriesService::class.java)
                // An unresolved service skips the dialog. A context that is not an Activity makes
                // the cast throw into the catch below, and Flutter never gets a reply.
                service?.showBuyAlertDialog(context as Activity, courseId, bizSymbol, pageTitle, popupPosition, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
