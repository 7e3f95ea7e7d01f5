/*
 * Holds the inner horizontal RecyclerView that slide-type member-goods components fill.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class MicroMemberGoodsSwiperVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val innerRecyclerView: RecyclerView = itemView.findViewById(R.id.inner_rv)

}
