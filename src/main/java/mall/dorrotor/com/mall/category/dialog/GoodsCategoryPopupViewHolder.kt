/*
 * Wraps the popup item binding so the adapter can reach the image, cover and name views.
 */
package mall.dorrotor.com.mall.category.dialog

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryPopupItemBinding

class GoodsCategoryPopupViewHolder(val binding: MallGoodsCategoryPopupItemBinding) : RecyclerView.ViewHolder(binding.root)
