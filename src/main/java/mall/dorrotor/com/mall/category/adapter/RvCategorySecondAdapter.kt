/*
 * Lists the sub-categories of one category as a tab column with a single selected row. setCategory
 * replaces the data and checks the index against the new list, setSelectedIndex changes the
 * selection, and both rebind every row with notifyDataSetChanged. Binding draws the stick, bold
 * accent text and white background for the selected row, and separate background drawables for its
 * two neighbours. It also reports the selected sub-category to the listener each time that row is
 * bound. A tap selects a row and sends click tracking, and every bind sends an exposure event.
 */
package mall.dorrotor.com.mall.category.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.goods.category.GoodsCategoryTracker
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.R
import mallcategory.IndexHelper
import media.glide.ImageLoader
import mall.dorrotor.com.mall.databinding.MallGoodsCategorySecondItemBinding

@SuppressLint("NotifyDataSetChanged")
open class RvCategorySecondAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RvCategorySecondViewHolder>() {
    private var category: GoodsCategoryItem? = null
    private var listener: OnSubCategorySelectListener? = null
    /**
     * This is an index into category.secondlist. setSelectedIndex stores it as given; only
     * setCategory passes it through IndexHelper.clampIndex.
     */
    private var selectedIndex = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RvCategorySecondViewHolder {
        val binding = MallGoodsCategorySecondItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RvCategorySecondViewHolder(binding)
    }

    fun setCategory(item: GoodsCategoryItem, selectedIndex: Int) {
        this.category = item
        // 注意，这里并未加listener变化回调
        this.selectedIndex = IndexHelper.clampIndex(selectedIndex, itemCount)
        notifyDataSetChanged()
    }

    fun setSelectedIndex(selectedIndex: Int) {
        // The same index returns early, which skips both a full rebind and a repeated listener
        // callback.
        if (this.selectedIndex == selectedIndex) {
            return
        }

        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun getItemCount(): Int {
        return CollectionUtils.sizeOf(category?.secondlist)
    }

    override fun onBindViewHolder(
        holder: RvCategorySecondViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        if (category == null) {
            return
        }
        // A null secondlist returns without touching the row.
        val subCategory = category!!.secondlist?.get(position) ?: return
        val selected = selectedIndex == position
        // The listener fires from binding, so every rebind of the selected row, including each
        // notifyDataSetChanged, reports the selection again.
        if (selected) {
            listener?.onSubCategorySelected(subCategory, selectedIndex)
        }
        ViewUtils.setAllVisibility(selected, holder.binding.selectStick)

        val hasPic = !TextUtils.isEmpty(subCategory.picUrl)
        ViewUtils.setAllVisibility(hasPic, holder.binding.categoryImage)
        if (hasPic) {
            ImageLoader.with(holder.binding.categoryImage)
                .load(
                    ImageUrlUtils.resizeImageWidth(
                        subCategory.picUrl,
                        DimenUtils.getDimensionPixelSize(R.dimen.mall_category_sub_category_icon_width)
                    )
                )
                .error(R.drawable.mall_goods_category_sub_hot_icon)
                .into(holder.binding.categoryImage)
        }
        // The filters are set before the text because TextView applies them in setText. Names are
        // cut to 5 characters beside an icon and 6 without one.
        holder.binding.categoryName.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                if (hasPic) 5 else 6
            )
        )
        holder.binding.categoryName.text = subCategory.classifyName
        holder.binding.categoryName.setTextColor(
            if (selected) ContextCompat.getColor(
                mContext,
                R.color.base_FF3C62
            ) else ContextCompat.getColor(
                mContext, R.color.base_222222
            )
        )
        holder.binding.categoryName.paint.isFakeBoldText = selected
        if (selected) {
            ViewUtils.setAllVisibility(false, holder.binding.background)
            holder.itemView.setBackgroundResource(R.color.base_whiteFFF)
        } else {
            // Only the rows right next to the selection get an overlay. For example, with
            // selectedIndex 3 and 5 rows, row 2 takes the pre drawable, row 4 takes the next
            // drawable, and rows 0 and 1 are cleared. At index 0 there is no pre row, and at the
            // last index there is no next row.
            val preIndex = selectedIndex - 1
            val nextIndex = selectedIndex + 1
            if (preIndex >= 0 && position == preIndex) {
                ViewUtils.setAllVisibility(true, holder.binding.background)
                holder.itemView.setBackgroundResource(R.color.base_whiteFFF)
                holder.binding.background.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.mall_goods_category_sub_pre_item_bg
                )
            } else if (nextIndex <= itemCount - 1 && position == nextIndex) {
                    ViewUtils.setAllVisibility(true, holder.binding.background)
                holder.itemView.setBackgroundResource(R.color.base_whiteFFF)
                holder.binding.background.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.mall_goods_category_sub_next_item_bg
                )
            } else {
                    ViewUtils.setAllVisibility(false, holder.binding.background)
                // Recycled rows may still carry a neighbour's white background, so it is cleared
                // here.
                holder.itemView.background = null
            }
        }

        // The name and id are built at bind time and captured by the click closure together with
        // position.
        val pageName = GoodsCategoryTracker.buildPageName(this.category, subCategory)
        val pageId = GoodsCategoryTracker.buildCategoryId(this.category, subCategory)
        RxHelper.throttleClick(Runnable {
            // The closure holds the bind-time position. Selecting triggers a full rebind, which
            // re-registers every click with current positions.
            setSelectedIndex(position)
            GoodsCategoryTracker.trackTabClick(pageName, pageId, subCategory.classifyName)

        }, 1000, holder.itemView)

        // This is sent on every bind, so each rebind after a selection change reports exposure
        // again.
        GoodsCategoryTracker.trackTabExposure(pageName, pageId)
    }

    fun setListener(listener: OnSubCategorySelectListener?) {
        this.listener = listener
    }
}
