/*
 * Holds nullable data, code and message; handleResult fills all three from each request's outcome.
 */
package com.dorrotor.base_lib.net.helper

import androidx.annotation.Keep

@Keep
data class HttpResponse<T>(
    var data: T?,
    var errorCode: Int?,
    var errorMessage: String?
)
