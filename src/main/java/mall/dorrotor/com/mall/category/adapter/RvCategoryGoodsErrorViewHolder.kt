/*
 * Holds the error row's binding plus a retryable flag fixed at construction, with the binding's
 * root as the item view.
 */
package mall.dorrotor.com.mall.category.adapter

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.mall.databinding.MallCategoryGoodsErrorItemBinding

class RvCategoryGoodsErrorViewHolder(
    val binding: MallCategoryGoodsErrorItemBinding,
    val retryable: Boolean
) : RecyclerView.ViewHolder(
    binding.root
) {
}
