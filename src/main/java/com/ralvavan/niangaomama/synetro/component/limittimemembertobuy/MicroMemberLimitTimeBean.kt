/*
 * Holds one member block's settings and chooses which session to show. currentTime is systemTime
 * plus the elapsed time of a bound MemberLimitActivityMonitor, or systemTime alone if none is
 * bound. updateValidActivities sorts sessions by startDate and keeps at most the first one that
 * has not ended and has goods.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import androidx.annotation.Keep

import com.dorrotor.base_lib.synetro.MicroWholeExposureBean
import com.dorrotor.base_lib.utils.DateTimeUtils

@Keep
class MicroMemberLimitTimeBean : MicroWholeExposureBean() {
    var arrangeType: Int = 1

    var backgroundColor: String = ""

    var cIndex: Int = 0

    var headImage: String = ""

    var jumpUrlH5: String = ""

    var jumpUrlWX: String = ""

    var pageName: String = ""

    var subtitle: String = ""

    var title: String = ""

    var startTime: String = ""

    var endTime: String = ""

    var beforeDataNum: Int = 0

    var loadMore: Int = 0
    var loadMoreColor: String = ""

    var pageType = 0

    var pageId: Long = 0

    var systemTime: Long = 0

    var list: List<ActivitySessions>? = null

    //有效场次数据
    var validActivityList: MutableList<ActivitySessions> = mutableListOf()

    //计时器
    private var timeMonitor: MemberLimitActivityMonitor? = null


    fun bindMemberLimitActivityMonitor(timeMonitor1: MemberLimitActivityMonitor) {
        this.timeMonitor = timeMonitor1
    }

    private fun getLongEndTime() = DateTimeUtils.parseDateTime(endTime)

    private fun getLongStartTime() = DateTimeUtils.parseDateTime(startTime)


    //当天活动是不是有效时间段
    private fun validTime(): Boolean = getLongStartTime() <= systemTime && systemTime < getLongEndTime()

    //活动是否还在当前时段
    fun activityValidTime(activitySession : ActivitySessions) : Boolean {
        return currentTime() < activitySession.endDate
    }

    /**
     * Example: systemTime 1000 with an elapsedTime of 250 gives 1250.
     */
    fun currentTime(): Long = systemTime + (timeMonitor?.elapsedTime ?: 0L)

    //已经开始了
    fun startedCurrent(activitySession : ActivitySessions) : Boolean {
        val currentTime = currentTime()
        // Start is inclusive and end is exclusive, so a session running from 1250 to 1300 counts
        // as started at 1250 but not at 1300.
        return activitySession.startDate <= currentTime && currentTime < activitySession.endDate
    }


    //更新有效时间段
    fun updateValidActivities(): MutableList<ActivitySessions> {

        // Cleared first so that repeated calls don't pile up entries; callers get this same list
        // instance back.
        validActivityList .clear()

        // The block's own window is checked against the fixed systemTime, not currentTime; outside
        // that window the result is empty.
        if (validTime()) {
            list?.sortedWith(StartDateComparator())?.let {
                for (activitySessions in it) {
                    if (activityValidTime(activitySessions) && activitySessions.goodsList.isNotEmpty() ) {
                        validActivityList .add(activitySessions)
                    }

                    // Set for every session the loop visits, even ones skipped because they have
                    // ended or have no goods.
                    activitySessions.apply {
                        started = startedCurrent(this)
                    }

                    //只取第一个
                    if (validActivityList .size == 1) {
                        // Sessions after the first valid one are not visited, so they keep their
                        // earlier started value.
                        break
                    }
                }
            }
        }

        return validActivityList
    }

    override fun buildUrl(): String {
        return jumpUrlH5
    }

    class StartDateComparator : Comparator<ActivitySessions> {
        override fun compare(o1: ActivitySessions, o2: ActivitySessions): Int {
            return compareValues(o1.startDate, o2.startDate)
        }
    }

}
