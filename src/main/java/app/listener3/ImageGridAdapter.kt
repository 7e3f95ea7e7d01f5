/*
 * Shows up to nine post images in a RecyclerView grid whose column layout depends on the image
 * count, and opens a preview when a cell is tapped. setImageUrls swaps in the list and redraws
 * everything. onBindViewHolder then derives each cell's width from itemWidth and spacing, sizes
 * the view, loads the resized image and wires the click. A lone image keeps its own aspect ratio
 * and, when the post has a videoId, acts as a video cover. The column counts match those
 * ImageSpacingDecoration uses for its offsets.
 */
package app.listener3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ImageSizeUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseRecordImageItemBinding
import media.glide.ImageLoader
import media.glide.ImageOptions

class ImageGridAdapter(
    private val context: Context,
    private val itemWidth: Int,
    private val spacing: Int,
    private var item: PostItemBean
) : RecyclerView.Adapter<ImageViewHolder>() {

    /**
     * Null is treated as an empty list; the reference is stored as passed.
     */
    private var imageUrls: List<String>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setImageUrls(urls: List<String>?) {
        imageUrls = urls
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val size = imageUrls?.size ?: 0
        // Caps the grid at nine cells; the tap preview still receives the full list.
        return if (size in 0..9) size else 9
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = EvaluationChildEducationCourseRecordImageItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // 使用整体 itemWidth 统一计算每张图片的宽度，保证横向填满
        val imageWidth = when (getItemCount()) {
            0 -> 0
            1 -> itemWidth
            // For itemWidth 300 and spacing 12, two columns give (300-12)/2 = 144 and three
            // columns give (300-24)/3 = 92.
            2, 4 -> ((itemWidth - spacing) / 2f).toInt()
            else -> ((itemWidth - spacing * 2) / 3f).toInt()
        }

        // 单图时高度传0，按图片宽高比计算；多图时为正方形
        val imageHeight =
            if (getItemCount() == 1) 0 else imageWidth
        val imageUrl = imageUrls?.get(position)
        loadImage(holder.binding.cover, imageWidth, imageHeight, imageUrl)

        // 判断是否为视频封面（当图片只有1张且 videoId 存在时为视频封面）
        val isVideo = getItemCount() == 1 && !item.videoId.isNullOrBlank()
        holder.binding.videoIcon.isVisible = isVideo

        // 点击跳转：如果是视频封面，进入视频预览；否则图片预览
        RxHelper.viewClick({
            if (isVideo) {
                RouterPostcards.navigateVideoPreview(item.videoId, item.videoCoverUrl, item.title)
                    .navigation(context)
            } else {
                // Passes the tapped position with a copy of every URL, including any beyond the
                // ninth.
                PostcardRouter.buildPreviewRoute(
                    position,
                    ArrayList(imageUrls ?: emptyList())
                ).navigation(context)
            }
        }, holder.itemView)
    }


    /**
     * 加载图片并设置适当的尺寸
     */
    private fun loadImage(imageView: ImageView, width: Int, height: Int, url: String?) {
        // A blank URL gets neither a resize nor an image request, so the view's size and content
        // are left as they were.
        if (!url.isNullOrBlank()) {
            setImageSize(imageView, width, height, url)
            ImageLoader.with(imageView)
                .load(ImageUrlUtils.resizeImageWidth(url, width))
                .apply(ImageOptions.defaultOptions(context))
                .into(imageView)
        }
    }

    /**
     * 根据图片 URL 解析图片的宽高比，调整 View 尺寸
     */
    private fun setImageSize(view: View, width: Int, height: Int, url: String?) {
        try {
            var finalWidth = width
            var finalHeight = height
            // Height 0 means the single-image case, where the size comes from the URL. Example: a
            // 600x800 image with width 300 is portrait, so the width becomes 210 and the height
            // 800*210/600 = 280.
            if (height == 0) {
                // 高度为0时，从图片 URL 中解析尺寸
                val imageSize: IntArray? = ImageSizeUtils.parseSizeFromUrl(url)
                if (imageSize?.size == 2) {
                    val w = imageSize[0].toFloat()
                    val h = imageSize[1].toFloat()
                    // 根据图片宽高比调整最终宽高
                    if (h > w) finalWidth = (width * 0.7f).toInt()
                    finalHeight = (h * finalWidth / w).toInt()
                } else {
                    // 如果无法解析尺寸，直接返回不处理
                    return
                }
            }
            // 更新 View 的 LayoutParams，设置宽高
            val layoutParams = view.layoutParams
            layoutParams.width = finalWidth
            layoutParams.height = finalHeight
            view.layoutParams = layoutParams
        } catch (e: Exception) {
            // Any failure, such as a null layoutParams, is only logged, and the view's size is
            // left unchanged.
            e.printStackTrace()
        }
    }
}
