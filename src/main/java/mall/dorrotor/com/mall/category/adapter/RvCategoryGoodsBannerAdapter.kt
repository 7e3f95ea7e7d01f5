/*
 * Shows one promotional banner image above a category's goods list, as a single vlayout delegate.
 * The owner stores the parent category and sub-category through the two setters. The row count
 * then depends only on whether the sub-category has a banner picture. Binding loads that picture
 * at a computed width, sets the view's aspect ratio from the loaded image, wires a throttled click
 * that dispatches the banner link, and registers the view for tracking. The setters don't notify,
 * so the owner has to refresh the delegate after changing them.
 */
package mall.dorrotor.com.mall.category.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import exposure.ExposureTracker
import mallcategory.ProfileRouter
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryBannerItemBinding
import media.glide.ImageLoader

class RvCategoryGoodsBannerAdapter(private val mContext: Context) :
    DelegateAdapter.Adapter<RvCategoryGoodsBannerViewHolder>() {
    /**
     * Both fields are read on every bind and by getItemCount. Either may be null, in which case
     * the nullable reads pass null on to the image URL helper, the link dispatcher and the
     * tracker.
     */
    private var category: GoodsCategoryItem? = null
    private var subCategory: GoodsCategorySubItem? = null

    /**
     * A plain linear helper is enough because the delegate has at most one row.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RvCategoryGoodsBannerViewHolder {
        val binding = MallGoodsCategoryBannerItemBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return RvCategoryGoodsBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RvCategoryGoodsBannerViewHolder, position: Int) {
        // The requested width is the screen width minus the sub-category column width, e.g. 1080 -
        // 240 = 840 px, so the picture is sized to the space left beside that column.
        ImageLoader.with(holder.binding.bannerImage)
            .load(
                ImageUrlUtils.resizeImageWidth(
                    subCategory?.bannerPic,
                    ScreenUtils.getScreenWidth() - DimenUtils.getDimensionPixelSize(R.dimen.mall_category_sub_category_rv_width)
                )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its usual failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The ratio follows the decoded image, e.g. 1080 x 300 gives 3.6. A drawable
                    // with no positive intrinsic size falls back to the fixed ratio.
                    if (resource.intrinsicWidth > 0 && resource.intrinsicHeight > 0) {
                        holder.binding.bannerImage.setRatio((resource.intrinsicWidth * 1.0f / resource.intrinsicHeight))
                    } else {
                        holder.binding.bannerImage.setRatio(3.613f) // 3.613 保底宽高比
                    }
                    // Returning false means Glide still sets the drawable into the view itself.
                    return false
                }
            })
            .into(holder.binding.bannerImage)
        // Each bind re-registers the click on the item view with a 1000 throttle interval. The
        // click dispatches the sub-category's app link and then reports stay duration for the item
        // view.
        RxHelper.throttleClick(Runnable {
            H5LinkSkipper.getInstance()
            .dispatchUrl(subCategory?.appBannerUrl)
            ExposureTracker.getInstance().reportStayDuration(holder.itemView)
        }, 1000, holder.itemView)

        ProfileRouter.trackView(
            holder.itemView,
            0,
            category,
            subCategory,
            "活动banner",
            position,
            subCategory?.appBannerUrl)
    }

    override fun getItemCount(): Int {
        // This gives zero rows when bannerPic is null or empty, so the section disappears.
        // Otherwise there is exactly one row, and position is then always 0.
        return if (TextUtils.isEmpty(subCategory?.bannerPic)) 0 else 1
    }

    /**
     * Neither setter calls notify, so a new value shows only after the owner refreshes the
     * adapter.
     */
    fun setCategory(category: GoodsCategoryItem?) {
        this.category = category
    }

    fun setSubCategory(subCategory: GoodsCategorySubItem?) {
        this.subCategory = subCategory
    }
}
