/*
 * Binds one lore item into a Nico60CoverView. It shows the cover, sets the image, tag and praise
 * count, and attaches a throttled click that opens the detail and reports the display. It also
 * registers the cover with the outer adapter's exposure tracking.
 */
package com.ralvavan.niangaomama.synetro.component.nico60

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes
import com.ralvavan.niangaomama.library.databinding.LibraryNico60ItemBinding
import io.reactivex.functions.Action
import app.garrorex.SyneTroUtils

class MicroNico60ItemHolder(
    val outerAdapter: MicroNico60Adapter,
    var bind: LibraryNico60ItemBinding) : RecyclerView.ViewHolder(bind.root){

    fun bindCover(ivCover: Nico60CoverView, loreVOListItem: HomeLoreRes.LoreVOListItem, position: Int) {
        ivCover.visibility = View.VISIBLE
        ivCover.setCoverUrl(loreVOListItem.frontCoverUrl)
        ivCover.setVideoTag(loreVOListItem.tag)
        ivCover.setPraiseNum(loreVOListItem.praiseNumStr)
        // throttleClick is given a value of 2000 for this view. Exceptions from the action are
        // caught and printed, so a failing detail open does not propagate.
        RxHelper.throttleClick(Action {
            try {
                outerAdapter.openItemDetail(loreVOListItem)
                // This runs only if openItemDetail returned without throwing.
                outerAdapter.onViewDisplayed(position, ivCover)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }, 2000, ivCover)
        // This is called on every bind with the current position, so a recycled holder registers
        // its new item.
        outerAdapter.exposeComponent(position, SyneTroUtils.createLoreItem(loreVOListItem), ivCover)
    }
}
