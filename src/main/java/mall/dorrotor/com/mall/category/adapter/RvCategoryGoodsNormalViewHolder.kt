/*
 * Holds the goods row binding, and uses contentLayout rather than the binding root as the item
 * view.
 */
package mall.dorrotor.com.mall.category.adapter

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.mall.databinding.MallCategoryGoodsNromalItemBinding

class RvCategoryGoodsNormalViewHolder(val binding: MallCategoryGoodsNromalItemBinding) :
    RecyclerView.ViewHolder(
    binding.contentLayout
) {
}
