/*
 * Shows category rows in a popup list, reusing the parent adapter's item flow but with its own
 * item layout and selection background. onCreateViewHolder inflates the popup item binding.
 * bindItemViews casts each holder back to that type, then fills the image, the cover background
 * and the name through the inherited helpers.
 */
package mall.dorrotor.com.mall.category.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.mall.category.adapter.RvCategoryFirstAdapter
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryPopupItemBinding

class GoodsCategoryPopupItemAdapter(private val context: Context) : RvCategoryFirstAdapter(context) {
    /**
     * A selected row gets the popup selection drawable. An unselected row has its background
     * cleared to null, so a recycled view does not keep an earlier row's highlight.
     */
    override fun setCoverBackground(container: View, selected: Boolean) {
        container.background = if (selected) {
            ContextCompat.getDrawable(context, R.drawable.mall_goods_category_popup_item_select_bg)
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = MallGoodsCategoryPopupItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return GoodsCategoryPopupViewHolder(itemBinding)
    }

    /**
     * The cast assumes every holder came from onCreateViewHolder above; a holder of any other type
     * would throw ClassCastException.
     */
    override fun bindItemViews(holder: RecyclerView.ViewHolder, goodsCategoryItem: GoodsCategoryItem, categorySelected: Boolean) {
        (holder as GoodsCategoryPopupViewHolder).run {
            loadCategoryImage(binding.categoryImage, goodsCategoryItem)
            setCoverBackground(binding.categoryCover, categorySelected)
            bindCategoryName(binding.categoryName, goodsCategoryItem, categorySelected)
        }
    }
}
