/*
 * Builds a share bean holding consecutive and total day counts from a learn index response,
 * returning null when the response has no mission statistics.
 */
package com.dorrotor.niangaomama.learn.index.record.util

import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse
import com.dorrotor.niangaomama.learn.index.record.bean.ECEHomeRecordShareBean

object DataConvertUtil {
    fun convert(learnIndexResponse: LearnIndexResponse): ECEHomeRecordShareBean? {
        var eceHomeRecordShareBean: ECEHomeRecordShareBean? = null
        // Without statistics no bean is created, so callers must handle a null result.
        if (learnIndexResponse.missionStatistics != null) {
            eceHomeRecordShareBean = ECEHomeRecordShareBean()
            eceHomeRecordShareBean.consecutiveDays =
                learnIndexResponse.missionStatistics.consecutiveDays
            eceHomeRecordShareBean.totalDays = learnIndexResponse.missionStatistics.totalDays
        }
        return eceHomeRecordShareBean
    }
}
