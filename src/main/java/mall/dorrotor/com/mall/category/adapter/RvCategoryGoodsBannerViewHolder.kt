/*
 * Holds the banner row's view binding, with the binding's root used as the item view.
 */
package mall.dorrotor.com.mall.category.adapter

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryBannerItemBinding

class RvCategoryGoodsBannerViewHolder(val binding: MallGoodsCategoryBannerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
