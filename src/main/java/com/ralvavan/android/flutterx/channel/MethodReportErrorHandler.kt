/*
 * Sends Flutter-side errors to crash reporting and to analytics. onMethodCall only queues a task
 * on a single-thread executor, so the calling thread is not blocked and reports are handled one at
 * a time in the order they arrive. That task reads type, message and stack and passes them to
 * postFlutterException. postFlutterException posts to CrashReport when its module is ready, then
 * always tracks a "flutter_error" event with whichever fields are present.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context

import com.didiglobal.booster.instrument.ShadowExecutors
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr
import com.tencent.bugly.CrashModule
import com.tencent.bugly.crashreport.CrashReport

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.concurrent.ExecutorService

import org.json.JSONObject

object MethodReportErrorHandler : FlutterMethodHandler {

    /**
     * A single worker thread, created when the object is first used and shared by every call.
     */
    private var executor: ExecutorService =
        ShadowExecutors.newOptimizedSingleThreadExecutor("\u200bcom.ralvavan.android.flutterx.channel.MethodReportErrorHandler")

    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            // The arguments are read inside the task, on the worker thread, after onMethodCall has
            // already returned.
            executor.execute {
                val exceptionType = methodCall.argument<String>("type")
                val exceptionMessage = methodCall.argument<String>("message")
                val exceptionStack = methodCall.argument<String>("stack")
                postFlutterException(exceptionType, exceptionMessage, exceptionStack)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun postFlutterException(
        exceptionType: String?,
        exceptionMessage: String?,
        exceptionStack: String?
    ) {
        try {
            // The crash report is skipped when CrashModule is not initialised, but the analytics
            // event below is still sent.
            if (CrashModule.getInstance().hasInitialized()) {
                CrashReport.postException(
                    4,
                    exceptionType,
                    exceptionMessage,
                    exceptionStack,
                    null
                )
            }

            val properties = JSONObject()
            // Null fields are left out of the event rather than sent as null values.
            exceptionType?.let {
                properties.put("exceptionType", it)
            }
            exceptionMessage?.let {
                properties.put("exceptionMessage", it)
            }
            exceptionStack?.let {
                var newStack = it
                // Only stacks longer than 700 characters are cut, and then to 600. A stack of 700
                // characters is kept whole, while one of 701 characters drops to 600.
                if (newStack.length > 700) {
                    newStack = newStack.substring(0, 600)
                }
                properties.put("exceptionStack", newStack)
            }

            SensorsDataMgr.getInstance().track("flutter_error", properties)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
