/*
 * Error fallback that ignores the Throwable and returns the response given at construction, so a
 * failed follow-up call still yields it.
 */
package com.dorrotor.app.person.birthstatus.edit

import com.dorrotor.base_lib.net.base.BaseResponse

/**
 * 出错时仍返回原先的响应。
 */
internal class SeriesBabyErrorResponseMapper(private val response: BaseResponse<Long>) :
    Function1<Throwable, BaseResponse<Long>> {
    override fun invoke(it: Throwable): BaseResponse<Long> {
        return response
    }
}
