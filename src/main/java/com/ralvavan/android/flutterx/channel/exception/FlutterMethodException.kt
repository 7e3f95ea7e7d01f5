package com.ralvavan.android.flutterx.channel.exception

/**
 * desc  : Flutter native call dart函数执行异常
 */
class FlutterMethodException(message: String?) : Exception(message) {
    /**
     * Exactly one of channelNull, notImplemented and error is set, by whichever factory built the
     * exception. code and detail are filled only by error().
     */
    var method: String? = null

    var channelNull = false

    var notImplemented = false

    var error = false
    var code: String? = null
    var detail: String? = null

    companion object {
        fun notImplemented(method: String): FlutterMethodException {
            val exception = FlutterMethodException("$method notImplemented")
            exception.method = method
            exception.notImplemented = true
            return exception
        }

        fun error(method: String, code: String?, detail: String?): FlutterMethodException {
            // A null code or detail shows as "null" in the message.
            val exception = FlutterMethodException("$method error $code $detail")
            exception.method = method
            exception.error = true
            exception.code = code
            exception.detail = detail
            return exception
        }

        fun channelNull(method: String): FlutterMethodException {
            val exception = FlutterMethodException("$method channenNull")
            exception.method = method
            exception.channelNull = true
            return exception
        }
    }
}
