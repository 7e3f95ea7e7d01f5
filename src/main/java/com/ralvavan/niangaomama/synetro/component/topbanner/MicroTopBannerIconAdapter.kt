/*
 * Shows the header banner's icon list. It loads each icon image into a cell and reports clicks and
 * exposures to the owning MicroTopBannerAdapter. Each cell's index is its position offset by
 * 1001000, and both kinds of report use that index.
 */
package com.ralvavan.niangaomama.synetro.component.topbanner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.garrorex.SyneTroUtils
import com.dorrotor.base_lib.synetro.topbanner.MicroTopBannerIconBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ListUtils
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader

/**
 * desc   :头部banner的icon列表
 */
class MicroTopBannerIconAdapter(
    @JvmField var context: Context,
    @JvmField var topBannerAdapter: MicroTopBannerAdapter,
    @JvmField var icons: List<MicroTopBannerIconBean>
) : RecyclerView.Adapter<MicroTopBannerIconVH?>() {

    override fun getItemCount(): Int {
        return ListUtils.sizeOf(icons)
    }

    override fun onBindViewHolder(holder: MicroTopBannerIconVH, position: Int) {
        try {
            val bean = icons[position]
            // Position 0 maps to 1001000 and position 2 maps to 1001002.
            val index = position + 1001000
            ImageLoader.with(holder.iconView).load(bean.getImage()).into(holder.iconView)
            RxHelper.viewClick({
                // On a click, navigation runs first, and then the view is reported with the same
                // index.
                SyneTroUtils.navigateToImage(topBannerAdapter, bean)
                topBannerAdapter.onViewDisplayed(index, holder.itemView)
            }, holder.iconView)
            topBannerAdapter.exposeComponent(index, bean, holder.itemView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroTopBannerIconVH {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.library_micro_layout_recycler_item_topbanner_icon, parent, false)
        return MicroTopBannerIconVH(v)
    }
}
