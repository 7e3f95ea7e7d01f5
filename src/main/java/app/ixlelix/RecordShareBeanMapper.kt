/*
 * Copies consecutiveDays and totalDays from the response's missionStatistics into a new share
 * bean. It returns null when missionStatistics is null.
 */
package app.ixlelix

import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse
import com.dorrotor.niangaomama.learn.index.record.bean.ECEHomeRecordShareBean

object RecordShareBeanMapper {

    fun toShareBean(learnIndexResponse: LearnIndexResponse): ECEHomeRecordShareBean? {
        return learnIndexResponse.missionStatistics
            ?.let { req ->
                ECEHomeRecordShareBean().apply {
                    this.consecutiveDays = req.consecutiveDays
                    this.totalDays = req.totalDays
                }
            }
    }
}
