/*
 * Holds one row's data: the viewType the adapter switches on, an optional BabyInfo set through
 * updateBabyInfo, and the selection flag.
 */
package com.dorrotor.app.person.birthstatus.home.recycler

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.myBean.BabyInfo

@Keep
class MyBirthStatusItemBean(var viewType: Int) {

    var babyInfo: BabyInfo? = null
        private set

    var isSelected = false

    fun updateBabyInfo(babyInfo: BabyInfo) {
        this.babyInfo = babyInfo
    }

    fun getNameString(): String {
        return "测试名称"
    }

    fun isLocal(): Boolean {
        return false
    }

}
