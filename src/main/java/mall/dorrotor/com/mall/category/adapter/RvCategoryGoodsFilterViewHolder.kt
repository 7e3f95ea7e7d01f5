/*
 * Holds the sort bar's view binding, so the filter adapter can reach its labels and price icon.
 */
package mall.dorrotor.com.mall.category.adapter

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryFilterItemBinding

class RvCategoryGoodsFilterViewHolder(val binding: MallGoodsCategoryFilterItemBinding) :
    RecyclerView.ViewHolder(
    binding.root
) {
}
