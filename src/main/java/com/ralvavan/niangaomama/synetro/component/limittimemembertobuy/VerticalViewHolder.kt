/*
 * Adds the vertical layout's views to the ones shared through the base holder, resolving each by
 * id at construction. Because the properties are non-null, the item view must contain every id or
 * initialisation fails.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrotor.base_lib.widget.AvatarGroupViewGroup
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.limittimemembertobuy.widget.MicroMemberLimitCountDownView

class VerticalViewHolder(itemView: View) : MicroMemberLimitTimeBaseViewHolder(itemView) {
    val leftTip: TextView = itemView.findViewById(R.id.left_tip)
    val verticalStyleContainer: RelativeLayout = itemView.findViewById(R.id.vertical_style_container)
    val avatarContainer: AvatarGroupViewGroup = itemView.findViewById(R.id.avatar_container)
    val startedContainer: LinearLayout = itemView.findViewById(R.id.started_container)
    /**
     * Typed as the custom countdown widget, so the view at this id must be of that class or the
     * cast fails.
     */
    val countDownView: MicroMemberLimitCountDownView = itemView.findViewById(R.id.vertical_countdown)
    val notStartTip: TextView = itemView.findViewById(R.id.vertical_not_start_tip)
    val marginContainer: RelativeLayout = itemView.findViewById(R.id.margin_container)

}
