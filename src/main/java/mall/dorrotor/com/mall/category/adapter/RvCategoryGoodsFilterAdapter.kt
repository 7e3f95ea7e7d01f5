/*
 * Renders a sticky sort bar with comprehensive, sales and price options, and keeps the current
 * sort mode as one integer. Each bind tints the active option and picks the price arrow icon from
 * that mode. A tap changes the mode, rebinds the bar through notifyDataSetChanged and then reports
 * the new mode to the listener. setSortType only stores the value, so the owner must refresh the
 * bar itself.
 */
package mall.dorrotor.com.mall.category.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryFilterItemBinding

class RvCategoryGoodsFilterAdapter(private val mContext: Context) :
    DelegateAdapter.Adapter<RvCategoryGoodsFilterViewHolder>() {
    /**
     * The tints and icons below read this as 0 for comprehensive, 1 for sales, and 2 and 3 for the
     * two price directions. A negative value hides the bar through getItemCount.
     */
    private var sortType = 0
    private var listener: FilterListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RvCategoryGoodsFilterViewHolder {
        val binding = MallGoodsCategoryFilterItemBinding.inflate(
            LayoutInflater.from(
                mContext
            ), parent, false
        )
        return RvCategoryGoodsFilterViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RvCategoryGoodsFilterViewHolder, position: Int) {
        //综合
        tintFilter(sortType == 0, holder.binding.comprehensiveFilter)
        // 销量
        tintFilter(sortType == 1, holder.binding.salesFilter)
        // 价格
        tintFilter(
            sortType == 2 || sortType == 3,
            holder.binding.priceFilter)
        // Modes 2 and 3 pick the ascending and descending arrows, and every other mode shows the
        // neutral icon.
        when (sortType) {
            2 -> {
                holder.binding.priceFilterIcon.setBackgroundResource(R.drawable.mall_goods_category_filter_price_ascend_icon)
            }
            3 -> {
                holder.binding.priceFilterIcon.setBackgroundResource(R.drawable.mall_goods_category_filter_price_descend_icon)
            }
            else -> {
                holder.binding.priceFilterIcon.setBackgroundResource(R.drawable.mall_goods_category_filter_price_normal_icon)
            }
        }

        // Tapping comprehensive while it is already active does nothing, so no duplicate change is
        // reported.
        RxHelper.throttleClick(Runnable {
            //综合排序
            if (sortType == 0) {
                return@Runnable
            }
            sortType = 0
            // The bar is rebound before the listener runs, so the tint already matches when the
            // owner reacts.
            notifyDataSetChanged()
            listener?.onFilterChanged(sortType)
        }, 800, holder.binding.comprehensiveFilter)

        RxHelper.throttleClick(Runnable {
            //销量排序
            sortType = if (sortType == 1) 0 else 1

            notifyDataSetChanged()
            listener?.onFilterChanged(sortType)
        }, 800, holder.binding.salesFilter)

        RxHelper.throttleClick(Runnable {
            //价格排序
            sortType = when (sortType) {
                2 -> 3
                3 -> 0
                else -> 2
            }
            notifyDataSetChanged()
            listener?.onFilterChanged(sortType)
        }, 800, holder.binding.priceFilter, holder.binding.priceFilterIcon)
    }

    /**
     * The active option gets the accent color and the others get grey.
     */
    fun tintFilter(focus: Boolean, view: TextView) {
        val textColor: Int = if (focus) ContextCompat.getColor(
            mContext,
            R.color.base_FF3C62
        ) else ContextCompat.getColor(mContext, R.color.base_999999)
        view.setTextColor(textColor)
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // Only a negative sortType removes the bar; every value from 0 upward shows its single
        // row.
        return if (sortType >= 0) 1 else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper? {
        // Passing true keeps the bar stuck to the start edge of the list while the content
        // scrolls.
        return StickyLayoutHelper(true)
    }
}
