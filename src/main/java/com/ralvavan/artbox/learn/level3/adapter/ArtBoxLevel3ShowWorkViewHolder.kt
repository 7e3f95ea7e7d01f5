/*
 * Extends the base show-work holder with the age-description text and the medal icon, looked up
 * once per inflated item; both ids must exist in the layout because the properties are non-null.
 */
package com.ralvavan.artbox.learn.level3.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorrotor.alnefen.learn.state3.adapter.SeriesLevel3ShowWorkViewHolder
import com.ralvavan.niangaomama.R

internal class ArtBoxLevel3ShowWorkViewHolder(
    itemView: View
) : SeriesLevel3ShowWorkViewHolder(itemView) {

    /**展示勋章以外的其他成长标志的控件*/
    val ageDescText: TextView = itemView.findViewById(R.id.tv_baby_age_desc)

    /**勋章图标*/
    val medalIcon: ImageView = itemView.findViewById(R.id.iv_medal)

}
