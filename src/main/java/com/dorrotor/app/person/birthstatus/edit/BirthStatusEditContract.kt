/*
 * Lets the birth status edit presenter hold the followed and edited BabyInfo and chosen status,
 * check for conflicts before confirming, and update the baby before running a follow-up Runnable.
 */
package com.dorrotor.app.person.birthstatus.edit

import com.dorrotor.base_lib.net.myBean.BabyInfo

class BirthStatusEditContract {
    interface IView {
    }

    interface IPresenter {
        val followBabyInfo: BabyInfo?
        val editBabyInfo: BabyInfo

        var editBirthStatus: Int

        fun initData(babyInfo: BabyInfo)

        /**
         * 确定编辑前校验
         */
        fun confirmClick()

        fun checkStatusNoConflict(currentBabyId: Long, targetStatus: Int): Boolean

        fun updateCurrentBabyInfo(nextRunnable: Runnable)

        fun clearDataWhenStateChange()
    }
}
