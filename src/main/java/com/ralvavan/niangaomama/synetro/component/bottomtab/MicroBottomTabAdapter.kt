/*
 * Binds one bottom tab per entry of componentData's list into a vlayout grid and reports taps
 * through tabItemListener. Each bind shows exactly one of the two icon views, chosen by
 * isHighLightBoolean, and loads the resized image into that one only. The background color depends
 * on whether the tab's dataPageId equals syneTroId, so syneTroId must be set before binding. A tap
 * calls onViewDisplayed and then tabItemListener with this adapter and the tapped item.
 */
package com.ralvavan.niangaomama.synetro.component.bottomtab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.garrorex.ImageLoadUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ColorUtils2
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

/**
 * Tab grid adapter. A tab counts as selected when its dataPageId equals syneTroId.
 */
internal class MicroBottomTabAdapter(
    context: Context,
    bean: MicroBottomTabBean
) : BaseMicroAdapter<MicroBottomTabBean, MicroBottomTabVH>(context, bean) {

    /**
     * Forty-eight dp converted to pixels, passed as the target width to resizeImageWidth for every
     * tab image.
     */
    private var imageSize = ScreenUtils.intDpToPx(48)
    private var screenWidth = ScreenUtils.getScreenWidth()
    var tabItemListener: ((MicroBottomTabAdapter, MicroBottomTabItemBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroBottomTabVH {
        val view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_bottom_tab, parent, false)
        return MicroBottomTabVH(view)
    }

    override fun getItemCount(): Int {
        // With a null list the count is 1, so one row is still bound; onBindViewHolder then finds
        // no item for it and hides it.
        return componentData?.list?.size ?: 1
    }

    override fun onBindViewHolder(
        holder: MicroBottomTabVH,
        position: Int
    ) {
        val adapter = this@MicroBottomTabAdapter
        val item = componentData?.list?.get(position)
        if (item == null) {
            holder.itemView.visibility = View.GONE
            return
        }
        holder.highlightImage.visibility = if(item.isHighLightBoolean) View.VISIBLE else View.GONE
        holder.normalImage.visibility = if(item.isHighLightBoolean) View.GONE else View.VISIBLE
        val url = ImageUrlUtils.resizeImageWidth(item.image, imageSize)
        ImageLoadUtils.loadImage(if(item.isHighLightBoolean) holder.highlightImage else holder.normalImage, url)

        // Example: an item with dataPageId 7 and a syneTroId of 7 gets selectBgColor, or the grey
        // fallback if that cannot be parsed.
        val selected = item.dataPageId == syneTroId
        val colorStr = if(selected) {
            componentData?.selectBgColor
        } else {
            componentData?.tabBgColor
        }
        val defaultColor = if(selected) {
            0xFFF2F2F2
        } else {
            0xffffffff
        }
        // Long.toInt keeps the low 32 bits, so 0xFFF2F2F2 becomes the opaque ARGB int that Android
        // expects for a color.
        val color = ColorUtils2.parseColorOr(colorStr, defaultColor.toInt())
        holder.bgImage.setBackgroundColor(color)

        // If tabItemListener is null, a tap still calls onViewDisplayed but reports nothing
        // further.
        RxHelper.viewClick({
            onViewDisplayed(position, holder.itemView)
            tabItemListener?.invoke(adapter, item)
        }, holder.itemView)
        exposeComponent(position, item, holder.itemView)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        if(null == layoutHelper) {
            // The span count equals the item count, so all tabs sit in one row. The helper is
            // built once and cached, so a later change in list size does not change the number of
            // columns.
            val gridLayoutHelper = GridLayoutHelper(itemCount)
            gridLayoutHelper.setAutoExpand(false)
            layoutHelper = gridLayoutHelper
        }
        return layoutHelper!!
    }

}
