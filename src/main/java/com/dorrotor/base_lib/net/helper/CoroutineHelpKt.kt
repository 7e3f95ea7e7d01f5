@file:JvmName("CoroutineHelpKt")

package com.dorrotor.base_lib.net.helper

import com.dorrotor.base_lib.net.base.BaseResponse
import retrofit2.HttpException

/**
 * Runs the request and wraps its data, code and description into an [HttpResponse];
 * HTTP errors report their status code and message, other failures are only logged.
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
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return HttpResponse(data, errorCode, errorMessage)
}
