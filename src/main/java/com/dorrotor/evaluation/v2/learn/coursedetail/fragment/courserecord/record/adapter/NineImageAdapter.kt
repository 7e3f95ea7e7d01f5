/*
 * Shows the images of a post as a grid of at most nine cells and opens a video or image preview
 * when a cell is tapped. setData replaces the URL list and redraws. onBindViewHolder picks one
 * cell size from the item count, then bindImage sets the view's layout size through setViewHeight
 * before loading a width-limited URL. The cell sizes leave exactly the room that
 * NineImageViewDecoration fills with offsets for the same imageGap, so a row adds up to totalWidth
 * only when both get the same gap.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.AliOssPhotoUtils
import com.dorrotor.base_lib.utils.PictureUtils
import com.dorrotor.base_lib.utils.glide.GlideHelper
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseRecordImageItemBinding

/**
 * totalWidth is the pixel width the grid may fill and imageGap the space between columns. item
 * supplies the video id, cover and title used when a lone image opens a video.
 */
internal class NineImageAdapter(
        private val mContext: Context,
        private val totalWidth: Int,
        private val imageGap: Int,
        private var item: PostItemBean
) : RecyclerView.Adapter<NineImageViewHolder>() {

    /**
     * Null means no images, and getItemCount then reports 0.
     */
    private var imageList: List<String>? = null

    /**
     * The list is stored as given, so later changes to it show only after another notify.
     */
    fun setData(imageList: List<String>?) {
        this.imageList = imageList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NineImageViewHolder {
        var binding: EvaluationChildEducationCourseRecordImageItemBinding =
            EvaluationChildEducationCourseRecordImageItemBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
        return NineImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NineImageViewHolder, position: Int) {
        val totalCount = itemCount

        // With totalWidth 300 and imageGap 12, one image gets 300. Two or four images get
        // (300-12)/2 = 144 in two columns. Any other count gets (300-24)/3 = 92 in three columns.
        val size = when (totalCount) {
            0 -> 0
            1 -> totalWidth
            2, 4 -> (totalWidth - imageGap) / 2
            else -> (totalWidth - imageGap * 2) / 3
        }

        // a single image keeps its own aspect ratio, so its height is computed later
        val mViewHeight = if (1 == itemCount) 0 else size
        // position is below itemCount, which is at most nine, so only the first nine URLs are ever
        // bound.
        bindImage(holder.binding.cover, size, mViewHeight, imageList?.get(position))

        // Only a lone image can stand for a video. With two or more images the icon is hidden and
        // a tap opens the image preview even if item has a videoId.
        val showVideoIcon: Boolean = if (itemCount == 1) item.videoId?.isNotBlank() ?: false else false

        holder.binding.videoIcon.visibility = if (showVideoIcon) View.VISIBLE else View.GONE

        RxHelper.clickViews(
                {
                    if (showVideoIcon) {
                        ARouterEx.Content.skipToVideoPreview(
                                item.videoId,
                                item.videoCoverUrl,
                                item.title
                        ).navigation(mContext)
                    } else {
                        // Sends the full list, not only the first nine, with the tapped position
                        // so the preview can start on that image.
                        ARouterEx.Base.skipToPreviewImageActivity(
                                position,
                                ArrayList<String>(imageList ?: emptyList())
                        )
                                .navigation(mContext)
                    }
                }, holder.itemView
        )
    }

    override fun getItemCount(): Int {
        var size = imageList?.size ?: 0
        // A list of 12 URLs reports 9.
        if (size < 0 || size > 9) {
            size = 9
        }
        return size
    }

    /**
     * Does nothing for a null or blank URL. Otherwise it sizes the view first and then loads the
     * URL that AliOssPhotoUtils.limitWidthSize gives for destViewWidth.
     */
    private fun bindImage(image: ImageView, destViewWidth: Int, destViewHeight: Int, imageUrl: String?) {
        if (!imageUrl.isNullOrBlank()) {
            setViewHeight(image, destViewWidth, destViewHeight, imageUrl)
            Glide.with(image)
                    .load(AliOssPhotoUtils.limitWidthSize(imageUrl, destViewWidth))
                    .apply(GlideHelper.getNormalOptions(mContext))
                    .into(image)
        }
    }

    /**
     * A destViewHeight of 0 means the picture's own ratio is used, read from
     * PictureUtils.handlerImageInfo as width and height. If that does not give two values, the
     * layout is left untouched. A portrait picture is first narrowed to 70%: width 300 with a
     * 600x900 picture gives 210 wide and 210*900/600 = 315 high, while a 900x600 picture gives 300
     * by 200.
     */
    private fun setViewHeight(view: View, destViewWidth: Int, destViewHeight: Int, imageUrl: String) {
        try {
            var realDestSize = destViewWidth
            var realDestHeight = destViewHeight
            if (realDestHeight == 0) {
                val size: IntArray? = PictureUtils.handlerImageInfo(imageUrl)
                if (size == null || size.size != 2) {
                    return
                }

                val picWidth = size[0].toFloat()
                val picHeight = size[1].toFloat()
                if (picHeight > picWidth) {
                    realDestSize = (realDestSize * 0.7f).toInt()
                }
                realDestHeight = (realDestSize * picHeight / picWidth).toInt()
            }

            var params: ViewGroup.LayoutParams = view.getLayoutParams()

            params.width = realDestSize
            params.height = realDestHeight
            view.setLayoutParams(params)
        } catch (e: Exception) {
            // Any exception, such as null layout params, is only printed and leaves the view's
            // size as it was.
            e.printStackTrace()
        }
    }
}
