/*
 * Fills a RecyclerView with the post's images followed by a single add cell, and picks the holder
 * type by position. The adapter reads postImages on every count, type and bind call. Assigning a
 * new list to it does not notify the adapter, so a caller that swaps the list must trigger a
 * refresh. Taps on an image cell's delete area are reported through onImageClick, and taps on the
 * add cell through onAddClick.
 */
package com.dorrotor.alnefen.post.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlin.math.min

import media.glide.ImageLoader

class SeriesPostImgAdapter(
    private  val context: Context,
    postImgList: List<PostImage>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * View type ids. onCreateViewHolder treats any value other than imageViewType as the add cell.
     */
    private val imageViewType = 1
    private val addViewType = 0
    var postImages = postImgList

    var onImageClick: ((PostImage) -> Unit)? = null

    var onAddClick: (() -> Unit)? = null

    @SensorsDataInstrumented
    private fun handleAddClick(view: View?) {

        onAddClick?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // One extra slot for the "add" item, capped at 9 items in total
    override fun getItemCount(): Int {
        // With 3 images this gives 4 cells, the last being the add cell. At 8 images the total
        // reaches 9 with the add cell last. At 9 or more images it stays at 9, so no add cell is
        // shown and images past the ninth are left out.
        return min(postImages.size + 1, 9)
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past the list size is the add cell, and getItemCount allows it only
        // once, at the end.
        return if (position < postImages.size) imageViewType else addViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SeriesPostImageHolder -> {
                val image = postImages[position]

                ImageLoader.with(context).load(image.displayImage).into(holder.image)

                // Only the first image carries the cover badge.
                holder.coverTag.visibility = if (position == 0) VISIBLE else GONE

                // Only the delete area, not the whole cell, reports the image, and that tap goes
                // through RxHelper.throttleClick.
                RxHelper.throttleClick({
                    onImageClick?.invoke(image)
                }, holder.deleteContainer)
            }

            is SeriesPostAddVH -> {
                // The listener is set again on every bind, and handleAddClick calls onAddClick
                // before passing the view to the analytics tracker.
                holder.itemView.setOnClickListener { view -> handleAddClick(view) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == imageViewType) {
            val view = inflater.inflate(R.layout.series_post_img_item, parent, false)
            SeriesPostImageHolder(view)
        } else {
            val view = inflater.inflate(R.layout.series_post_add_item, parent, false)
            SeriesPostAddVH(view)
        }
    }

}
