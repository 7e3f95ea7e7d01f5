/*
 * Reports Flutter errors to crash reporting and analytics. onMethodCall hands each call to a named
 * background executor, which reads type, message and stack and calls reportException.
 * reportException posts to Bugly once its crash module is initialized, then sends a flutter_error
 * event carrying the non-null fields.
 */
package app.flutter

import android.content.Context
import analytics.SensorsTracker
import com.tencent.bugly.CrashModule
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import threads.ThreadPools
import java.util.concurrent.ExecutorService

object ReportErrorHandler : FlutterMethodHandler {

    var executor: ExecutorService =
        ThreadPools.newNamedExecutor("\u200bcom.ralvavan.android.flutterx.channel.MethodReportErrorHandler")

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            // The outer catch covers only submitting the task; failures inside reportException are
            // caught there.
            executor.execute {
                reportErrorFromCall(methodCall)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportErrorFromCall(methodCall: MethodCall) {
        val type = methodCall.argument<String>("type")
        val message = methodCall.argument<String>("message")
        val stack = methodCall.argument<String>("stack")
        reportException(type, message, stack)
    }

    fun reportException(type: String?, message: String?, stack: String?) {
        try {
            // Bugly is skipped until its crash module is initialized, but the analytics event
            // below is still sent.
            if (CrashModule.getInstance().hasInitialized()) {
                CrashReport.postException(4, type, message, stack, null)
            }

            val properties = JSONObject()

            type?.let {
                properties.put("exceptionType", it)
            }

            message?.let {
                properties.put("exceptionMessage", it)
            }
            stack?.let {
                var stack = it
                // Long stacks are cut: a 701-character stack is sent as its first 600 characters,
                // while a 700-character one is sent whole.
                if (stack.length > 700) {
                    stack = stack.substring(0, 600)
                }
                properties.put("exceptionStack", stack)
            }

            val tracker = SensorsTracker.getInstance()
            tracker.trackEvent("flutter_error", properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
