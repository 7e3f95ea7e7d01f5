/*
 * Shows the guide card's images in a grid, with every size and callback passed in by the owning
 * adapter. Each cell's height is fixed when its view is created. Each bind requests an image
 * resized to that cell's width, dispatches the item's link on click, then calls the click
 * callback, and reports an exposure. The column widths are used only to size the image request.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.garrorex.ImageLoadUtils
import com.dorrotor.base_lib.exposure.view.ExImageView
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.ralvavan.niangaomama.R

/**
 * 开通会员可见的聚合内容：图片列表Adapter
 */
class MicroGuideOpenMemImageAdapter(
    private val imageItems: List<MicroGuideOpenMemImageItem>,
    private val itemHeight: Int,
    private val itemWidth: Int,
    private val spanCount: Int,
    private val spacing: Int,
    private val totalWidth: Int,
    private val onItemClick: (Int, View) -> Unit,
    private val onItemExpose: (Int, View) -> Unit
) : RecyclerView.Adapter<MicroGuideOpenMemImageAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.library_micro_layout_guideopenmem_v2_image_item, parent, false)
        // If the inflated view has no layout params, the height is left as inflated.
        view.layoutParams?.height = itemHeight
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = imageItems[position]
        if (!TextUtils.isEmpty(item.image)) {
            val width = getItemWidthAt(position)
            val imageUrl = ImageUrlUtils.resizeImageWidth(item.image, width)
            ImageLoadUtils.loadImage(holder.imageView, imageUrl)
        } else {
            // Clearing the drawable keeps a recycled view from showing a previous item's image.
            holder.imageView.setImageDrawable(null)
        }

        RxHelper.viewClick({
            if (!TextUtils.isEmpty(item.imageLink)) {
                H5LinkSkipper.getInstance().dispatchUrl(item.imageLink)
            }
            // The callback runs even when the item has no link.
            onItemClick(position, holder.itemView)
        }, holder.itemView)

        // An exposure is reported on every bind, including a rebind of the same position.
        onItemExpose(position, holder.itemView)
    }

    override fun getItemCount(): Int = imageItems.size

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ExImageView = itemView.findViewById(R.id.iv_image)
    }

    // 每行最后一项取剩余宽度
    private fun getItemWidthAt(position: Int): Int {
        if (position % spanCount != spanCount - 1) return itemWidth
        var w = totalWidth - (spanCount - 1) * spacing
        w -= (spanCount - 1) * itemWidth
        return w
    }
}
