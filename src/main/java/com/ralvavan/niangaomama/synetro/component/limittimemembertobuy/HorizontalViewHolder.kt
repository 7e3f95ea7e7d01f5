/*
 * Holds the views of a horizontal limited-time member row, looked up by id once when the holder is
 * created: the top background image, placeholder, left container, countdown view and notice tip,
 * so binding code reads fields instead of searching the view tree.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.limittimemembertobuy.widget.MicroMemberLimitCountDownView

class HorizontalViewHolder(itemView: View) : MicroMemberLimitTimeBaseViewHolder(itemView) {
    val topBgView: ImageView = itemView.findViewById(R.id.iv_top_bg)
    val placeholderView: View = itemView.findViewById(R.id.view_placeholder)
    val leftContainer: LinearLayout = itemView.findViewById(R.id.horizontal_left_container)
    val countDownView: MicroMemberLimitCountDownView = itemView.findViewById(R.id.horizontal_countdown)
    val noticeTipView: TextView = itemView.findViewById(R.id.horizontal_notice_tip)
}
