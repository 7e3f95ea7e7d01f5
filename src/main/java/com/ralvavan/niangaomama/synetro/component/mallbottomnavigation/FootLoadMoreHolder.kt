/*
 * Holds the footer row, looking up the pulsing-ball view by id once, when the holder is
 * constructed.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.widget.BallPulseFooterView

class FootLoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val footView: BallPulseFooterView = itemView.findViewById(R.id.foot_view)
}
