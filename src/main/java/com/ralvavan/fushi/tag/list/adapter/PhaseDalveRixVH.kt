/*
 * Holds the title row for PhaseDalveRixTitleAdapter. It inflates the row without attaching it,
 * because RecyclerView attaches it itself, and it looks up the top spacer and title views once.
 */
package com.ralvavan.fushi.tag.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class PhaseDalveRixVH(inflater: LayoutInflater, viewParent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.fushi_adpater_phase_solid_food,
            viewParent,
            false
        )
    ) {
    val marginTopView = itemView.findViewById<View>(R.id.view_marginTop)
    val titleView = itemView.findViewById<TextView>(R.id.tv_title_adapter_phase_solid_food_list)

    fun setMarginTopVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden spacer takes no height.
        marginTopView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
