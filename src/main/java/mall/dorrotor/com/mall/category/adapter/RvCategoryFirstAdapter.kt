/*
 * Shows first-level goods categories as rows with an image and a name, and keeps exactly one
 * selected index. setData stores the list, derives the selected index and redraws everything.
 * Binding styles a row by whether it is selected and tells the listener about the selected row. It
 * also attaches a throttled click that moves the selection and reports the click. Moving the
 * selection rebinds the old and new rows, so the listener fires again for the new one. Subclasses
 * can restyle rows by overriding bindItemViews or setCoverBackground.
 */
package mall.dorrotor.com.mall.category.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.ralvavan.niangaomama.R
import app.goods.category.GoodsCategoryTracker
import category.FeedbackPresenter
import mall.dorrotor.com.mall.category.dialog.GoodsCategoryPopupViewHolder
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryFirstItemBinding
import media.glide.ImageLoader

/** 商品分类-一级分类 */
open class RvCategoryFirstAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0 and is only compared with bound positions, so a value outside the list
     * highlights no row.
     */
    private var selectedPosition = 0
    private var goodsCategoryList: List<GoodsCategoryItem>? = null
    private var listener: OnCategorySelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = MallGoodsCategoryFirstItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RvCategoryFirstViewHolder(itemBinding)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val list = goodsCategoryList ?: return
        val item = list[position] ?: return
        val isSelected = (selectedPosition == position)
        // The listener runs on every bind of the selected row, not only on clicks, so setData and
        // a selection change both reach it once that row is rebound.
        if (isSelected && listener != null) {
            listener?.onCategorySelected(item, position, viewHolder is GoodsCategoryPopupViewHolder)
        }
        bindItemViews(viewHolder, item, isSelected)

        // 上报埋点
        val categoryName = item.classifyName
        val pageTitle = GoodsCategoryTracker.buildCategoryId(item, null)
        val pageId = GoodsCategoryTracker.buildPageName(item, null)
        // The click action captures this bind's position and is installed again on each bind, with
        // a 1000 ms window passed to RxHelper.throttleClick.
        RxHelper.throttleClick(Runnable {
            reportCategoryClick(this@RvCategoryFirstAdapter, position, pageTitle, pageId, categoryName)
        }, 1000L, viewHolder.itemView)
        // A page view is tracked on every bind of every row, including rebinds caused by selection
        // changes.
        GoodsCategoryTracker.trackPageView(pageTitle, pageId)
    }

    override fun getItemCount(): Int {
        return CollectionUtils.sizeOf(goodsCategoryList)
    }

    /** 设置数据 */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<GoodsCategoryItem>?, lastSelectedPos: Int) {
        goodsCategoryList = dataList
        // itemCount reads the list assigned just above, so this step must come after the
        // assignment.
        selectedPosition = FeedbackPresenter.coercePosition(lastSelectedPos, itemCount)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(selectPos: Int) {
        // Selecting the current row again returns early, so a repeated click causes no rebind and
        // no listener call.
        if (selectedPosition == selectPos) {
            return
        }

        val oldPosition = selectedPosition
        selectedPosition = selectPos
        // Both rows are rebound: the new one gains the highlight and triggers the listener, and
        // the old one loses it. For example, moving from 2 to 5 notifies row 5, then row 2.
        notifyItemChanged(selectedPosition)
        notifyItemChanged(oldPosition)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setListener(listener: OnCategorySelectedListener?) {
        this.listener = listener
    }

    fun loadCategoryImage(ivCategory: ImageView, item: GoodsCategoryItem) {
        val imageUrl = ImageUrlUtils.resizeImageWidth(
            item.picUrl,
            DimenUtils.getDimensionPixelSize(R.dimen.mall_category_item_width)
        )
        ImageLoader.with(ivCategory).load(imageUrl)
            .placeholder(R.drawable.base_googs_image_load_square_placeholder)
            .into(ivCategory)
    }

    fun bindCategoryName(tvCategory: TextView, item: GoodsCategoryItem, isSelected: Boolean) {
        tvCategory.text = item.classifyName
        tvCategory.setTextColor(
            if (isSelected)
                ContextCompat.getColor(mContext, R.color.base_whiteFFF)
            else
                ContextCompat.getColor(mContext, R.color.base_222222)
        )
        // A selected name gets white text on the name background, and an unselected one gets dark
        // text with no background.
        tvCategory.background = if (isSelected)
            ContextCompat.getDrawable(mContext, R.drawable.mall_goods_category_first_item_name_bg)
        else
            null
    }

    open fun bindItemViews(viewHolder: RecyclerView.ViewHolder, item: GoodsCategoryItem, isSelected: Boolean) {
        // The cast throws for any other holder type, so a subclass with different holders must
        // override this method.
        val viewHolderItem = viewHolder as RvCategoryFirstViewHolder
        val ivCategory = viewHolderItem.binding.categoryImage
        loadCategoryImage(ivCategory, item)
        val categoryCover = viewHolderItem.binding.categoryCover
        setCoverBackground(categoryCover, isSelected)
        val tvCategory = viewHolderItem.binding.categoryName
        bindCategoryName(tvCategory, item, isSelected)
    }

    open fun setCoverBackground(view: View, isSelected: Boolean) {
        view.background = if (isSelected) ContextCompat.getDrawable(mContext, R.drawable.mall_goods_category_first_item_select_bg)
        else ContextCompat.getDrawable(mContext, R.drawable.mall_goods_category_first_item_normal_bg)
    }

    companion object {
        /**
         * Runs on a throttled click: the selection change causes the rebind that notifies the
         * listener, then the click is tracked.
         */
        @JvmStatic
        private fun reportCategoryClick(
            view: RvCategoryFirstAdapter,
            position: Int,
            pageTitle: String,
            pageId: String,
            categoryName: String?
        ) {
            view.setSelectedPosition(position)
            GoodsCategoryTracker.trackElementClick(pageTitle, pageId, categoryName)
        }
    }
}
