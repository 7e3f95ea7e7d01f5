/*
 * Holds the sub-category row binding that the second-level adapter fills with text, image and
 * backgrounds.
 */
package mall.dorrotor.com.mall.category.adapter

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.mall.databinding.MallGoodsCategorySecondItemBinding

class RvCategorySecondViewHolder(val binding: MallGoodsCategorySecondItemBinding) :
    RecyclerView.ViewHolder(
    binding.root
) {
}
