/*
 * Wraps the no-more row. Only the root is passed on as the item view, and the binding itself is
 * not stored.
 */
package mall.dorrotor.com.mall.category.adapter

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.mall.databinding.MallCategoryGoodsNoMoreItemBinding

class RvCategoryGoodsNoMoreViewHolder(binding: MallCategoryGoodsNoMoreItemBinding) :
    RecyclerView.ViewHolder(
    binding.root
) {
}
