@file:JvmName("CoroutineHelpKt")

package com.dorrotor.base_lib.net.helper

import com.dorrotor.base_lib.net.base.BaseResponse
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/**
 * Runs the request and wraps its data, code and description into an [HttpResponse];
 * HTTP errors report their status code and message, other failures are logged and report their message;
 * cancellation is passed on to the caller.
 */
suspend fun <T> handleResult(function: suspend () -> BaseResponse<T>): HttpResponse<T> {
    var data: T? = null
    var errorCode: Int = 0
    var errorMessage: String = ""
    try {
        val response = function()
        data = response.data
        errorCode = response.code
        errorMessage = response.desc
    } catch (e: HttpException) {
        e.printStackTrace()
        errorCode = e.code()
        errorMessage = e.message()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        errorMessage = e.message ?: e.toString()
    }

    return HttpResponse(data, errorCode, errorMessage)
}
