/*
 * Supplies a one-row RecyclerView footer that shows a pulsing-ball loading view, with its
 * background taken from the nav bar bean's border colour, or collapses it when hideFooter is set.
 * Callers must set navBarBean before any bind where the footer is shown.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean
import viewtype.ViewTypeProvider

class FootLoadMoreAdapter protected constructor(

) : BaseMicroAdapter<MicroNavBarBean, FootLoadMoreHolder>(null, null) {

    var footViewType = 0
    var navBarBean: MicroNavBarBean? = null
    var hideFooter: Boolean = false

    override fun onBindViewHolder(holder: FootLoadMoreHolder, position: Int) {
        if (hideFooter) {
            holder.footView.visibility = View.GONE
        } else {
            // navBarBean must be non-null whenever hideFooter is false, or the !! throws.
            navBarBean!!.apply {
                holder.footView.setBackgroundColor(
                    if (borderColor.isNotEmpty()) {
                        Color.parseColor(borderColor)
                    } else {
                        Color.parseColor("#ffffff")
                    }
                )
            }
            holder.footView.visibility = View.VISIBLE
            holder.footView.startLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootLoadMoreHolder {
        return FootLoadMoreHolder(
            layoutInflater.inflate(
                R.layout.library_micro_layout_item_foot_loadmore,
                parent,
                false
            )
        )
    }


    override fun getItemViewType(position: Int): Int {
        // The view type is obtained once and reused afterwards
        if (footViewType == 0) {
            footViewType = ViewTypeProvider.nextViewType()
        }
        return footViewType
    }

    /**
     * The count stays one even when hideFooter is true. Hiding sets the view to GONE rather than
     * removing the row.
     */
    override fun getItemCount() = 1


}
