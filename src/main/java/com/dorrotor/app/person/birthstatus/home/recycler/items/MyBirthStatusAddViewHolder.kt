/*
 * Holder for the add entry row: it has no data to bind, and a click anywhere on the row, routed
 * through RxHelper.viewClick, calls onAddBabyClick on the shared listener.
 */
package com.dorrotor.app.person.birthstatus.home.recycler.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.app.person.birthstatus.home.recycler.BirthStatusClickListener

class MyBirthStatusAddViewHolder(val view: View, val clickListener: BirthStatusClickListener) : RecyclerView.ViewHolder(view) {

    init {
        RxHelper.viewClick({
            onAddClick(this@MyBirthStatusAddViewHolder)
        }, itemView)
    }

    companion object {
        fun onAddClick(holder: MyBirthStatusAddViewHolder) {
            holder.clickListener.onAddBabyClick()
        }
    }
}
