/*
 * Extra presenter calls for the formal flow: task statistics, course feedback and liking.
 */
package com.dorrotor.app.post.learn.formal

import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes

interface FormalPresenterExtend {

    fun getEarlyTaskStatisticsRes(): EarlyTaskStatisticsRes

    fun feedBackCourse()

    fun likeCourse()
}
