/*
 * Callbacks from a birth-status list: add, delete or select a baby by id with its selected state,
 * and edit one item.
 */
package com.dorrotor.app.person.birthstatus.home.recycler

import com.dorrotor.base_lib.net.myBean.BabyInfo

interface IMyBirthStatusClickListener {
    fun onAddClick()
    fun onDeleteClick(babyId: Long, isSelected: Boolean)
    fun onEditClick(data: MyBirthStatusItemBean)
    fun onSelectClick(birthStatus: Int, babyId: Long, babyInfo: BabyInfo, isSelected: Boolean)
}
