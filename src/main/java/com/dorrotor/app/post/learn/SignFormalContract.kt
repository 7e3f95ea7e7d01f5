/*
 * Pairs a presenter and a view for a sign flow: the presenter loads data, likes the course and
 * posts, while the view shows loading, messages, task statistics and the sign result.
 */
package com.dorrotor.app.post.learn

import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes

class SignFormalContract {

    interface IPresenter {
        fun obtainData()

        fun likeCourse()

        fun getEarlyTaskStatisticsRes(): EarlyTaskStatisticsRes

        fun canShowRate() : Boolean

        fun postArticle()
    }

    interface IView {
        fun updateLoading(isLoading: Boolean, message: String)

        fun toastMessage(message: String)

        fun decorTaskInfo(taskInfo: EarlyTaskStatisticsRes)

        fun signSuccess(content: String, imgUrl: String, postId: Long)

    }
}
