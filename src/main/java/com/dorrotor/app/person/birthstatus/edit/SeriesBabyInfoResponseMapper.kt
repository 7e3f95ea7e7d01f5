/*
 * Discards the fetched baby info bean and returns the response passed in at construction, so a
 * chained request keeps the earlier result.
 */
package com.dorrotor.app.person.birthstatus.edit

import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean

internal class SeriesBabyInfoResponseMapper(private val response: BaseResponse<Long>) : Function1<AlneFenBabyInfoBean, BaseResponse<Long>> {
    override fun invoke(it: AlneFenBabyInfoBean): BaseResponse<Long> {
        return response
    }
}
