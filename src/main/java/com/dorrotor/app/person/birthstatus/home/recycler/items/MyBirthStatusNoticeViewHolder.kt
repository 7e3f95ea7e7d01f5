package com.dorrotor.app.person.birthstatus.home.recycler.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The notice row of the birth status list: a fixed layout with nothing to bind.
 */
class MyBirthStatusNoticeViewHolder(val view: View) : RecyclerView.ViewHolder(view)
