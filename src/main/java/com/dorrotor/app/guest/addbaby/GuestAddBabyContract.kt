/*
 * Declares the view callback and presenter action for adding a baby, so each side depends only on
 * the other's interface.
 */
package com.dorrotor.app.guest.addbaby

import com.dorrotor.base_lib.net.myBean.BabyInfo

interface GuestAddBabyContract {
    interface View{
        fun onAddBabyResult(isSuccess: Boolean)
    }

    interface Presenter{
        fun addBaby(babyInfo: BabyInfo)
    }
}
