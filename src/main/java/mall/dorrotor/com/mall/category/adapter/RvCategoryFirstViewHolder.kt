/*
 * Keeps the row's view binding so the adapter reaches its image, cover and name views.
 */
package mall.dorrotor.com.mall.category.adapter

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryFirstItemBinding

class RvCategoryFirstViewHolder(val binding: MallGoodsCategoryFirstItemBinding): RecyclerView.ViewHolder(binding.root) {
}
