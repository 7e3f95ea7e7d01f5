package com.dorrotor.app.person.birthstatus.home.recycler

import com.dorrotor.base_lib.net.myBean.BabyInfo

/**
 * Taps in the birth status list: the add row, and on a baby row the row itself (select that
 * baby; position is its birth status), its edit text and its delete text.
 */
interface BirthStatusClickListener {
    fun onAddBabyClick()

    fun onSelectBabyClick(position: Int, babyId: Long, userBabyInfo: BabyInfo?, isSelected: Boolean)

    fun onDeleteClick(babyId: Long, isSelected: Boolean)

    fun onEditClick(data: MyBirthStatusItemBean)
}
