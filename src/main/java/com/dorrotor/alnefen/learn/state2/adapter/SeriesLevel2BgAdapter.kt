/*
 * Binds the layered background strip of the series screen, with one SeriesLevel2BgItemBean per
 * RecyclerView item. Each bind sets the item, image and shadow backgrounds, offsets the first
 * image and sizes the item; on tablets it also narrows the second image to the stored content
 * width. setItems replaces the list and rebinds everything, while setContentWidth only stores a
 * value for later binds, so calling it before setItems lets the first bind use it. Tablet and
 * phone use separate layouts and dimension resources.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import app.dimen.ScreenDimens

class SeriesLevel2BgAdapter(private val context: Context) :
    RecyclerView.Adapter<SeriesLevel2BgViewHolder>() {

    private var items: List<SeriesLevel2BgItemBean>? = null

    private val screenWidth: Int = ScreenUtils.getScreenWidth()

    private var contentWidth = 0

    /**
     * Holds image 1's width plus image 2's right margin, read once at construction; the tablet
     * step subtracts it from the item width.
     */
    private val bgWidth: Int = context.resources.getDimensionPixelOffset(
        if (ScreenDimens.isTablet()) R.dimen.series_level2_item_bg_pad_image1_width
        else R.dimen.series_level2_item_bg_image1_width
    ) + context.resources.getDimensionPixelOffset(
        if (ScreenDimens.isTablet()) R.dimen.series_level2_item_bg_image2_pad_margin_right
        else R.dimen.series_level2_item_bg_image2_margin_right
    )

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Returns null when no list is set; an out-of-range position throws from List.get.
     */
    fun getItem(position: Int): SeriesLevel2BgItemBean? {
        return items?.get(position)
    }

    override fun onBindViewHolder(holder: SeriesLevel2BgViewHolder, position: Int) {
        val item = getItem(position)

        // This local shadows the bgWidth field. It holds the item width that the tablet step caps
        // against, and 0 means the width is unknown.
        var bgWidth = 0
        item?.run {
            holder.itemView.setBackgroundResource(bgResId)
            holder.bgImage1.setBackgroundResource(imageItem.iv1ResId)
            holder.bgImage2.setBackgroundResource(imageItem.iv2ResId)

            (holder.bgImage1.layoutParams as FrameLayout.LayoutParams).run {
                leftMargin = item.iv1MarginLeft
                holder.bgImage1.layoutParams = this
            }

            holder.shadow.apply {
                // A positive left margin on image 1 hides the shadow; otherwise the shadow is
                // shown with shadowResId.
                val isSideByShow = item.iv1MarginLeft > 0
                visibility = if (isSideByShow) View.GONE else View.VISIBLE
                if (!isSideByShow) {
                    setBackgroundResource(shadowResId)
                }
            }

            // A single item is at least the screen width. With a screen of 1080, an item of 1200
            // sets the view width to 1200, while an item of 900 yields 1080 and leaves the view's
            // layout width unchanged. With several items, only a positive width is applied.
            bgWidth = if (itemCount == 1) {
                if (item.width > screenWidth) {
                    holder.itemView.layoutParams.width = item.width
                    item.width
                } else {
                    screenWidth
                }
            } else if (item.width > 0) {
                holder.itemView.layoutParams.width = item.width
                item.width
            } else {
                0
            }

            // 平板上按内容宽度设置图片2的宽度，最大为 item 宽度减去图片1宽度和图片2右边距
            if (ScreenDimens.isTablet()) {
                // A contentWidth of 0 keeps image2's inflated width. Otherwise it is capped when the
                // item width is known, e.g. item 1000, field 300, content 800 gives 700.
                contentWidth.apply {
                    if (this > 0) {
                        val maxImageWidth = bgWidth - this@SeriesLevel2BgAdapter.bgWidth
                        holder.bgImage2.layoutParams.width =
                            if (bgWidth > 0 && this > maxImageWidth) maxImageWidth else this
                    }
                }
            }

            // The gap is hidden on the last position, so n items show n-1 gaps.
            holder.crossGap.run {
                visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
                if (position != itemCount - 1) {
                    setBackgroundResource(gapResId)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesLevel2BgViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(
            if (ScreenDimens.isTablet()) R.layout.series_level2_bg_pad_item
            else R.layout.series_level2_bg_item,
            parent,
            false
        )
        return SeriesLevel2BgViewHolder(view)
    }

    fun setItems(items: List<SeriesLevel2BgItemBean>?) {
        this.items = items
        this.notifyDataSetChanged()
    }

    /**
     * No rebind happens here; only later onBindViewHolder calls use the value.
     */
    fun setContentWidth(contentWidth: Int) {
        this.contentWidth = contentWidth
    }
}
