/*
 * Links the birth status home view with a presenter that keeps all item beans, loads them, uploads
 * the selected baby, deletes statuses or babies and handles guest login.
 */
package com.dorrotor.app.person.birthstatus.home

import com.dorrotor.app.person.birthstatus.home.recycler.MyBirthStatusItemBean

class MyBirthStatusContract {
    interface IView {
        fun showAllInfo(isRefresh: Boolean)

        fun showSelectView()

        fun showErrorView()

        fun showDeleteView(success: Boolean, toastInfo: String)

        fun guestLogInToEdit()
    }

    interface IPresenter{
        val allDataList: MutableList<MyBirthStatusItemBean>

        fun initData(isRefresh: Boolean)

        fun uploadSelectBabyToNet(babyId: Long?, birthStatus: Int)

        fun deleteStatus()

        fun deleteBaby(babyId: Long?)

        fun guestLogIn()
    }
}
