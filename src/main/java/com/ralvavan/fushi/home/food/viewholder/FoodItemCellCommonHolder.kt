/*
 * A reusable list cell with an image and a label. bindData loads the icon URL into the image,
 * falling back to the given drawable on error, and sets the text. A click anywhere on the cell
 * calls onRefresh, which does nothing here and is meant for subclasses to override.
 */
package com.ralvavan.fushi.home.food.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R.id
import media.glide.ImageLoader

open class FoodItemCellCommonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(id.fushi_home_bottom_item_cell_common_img)
    val textView: TextView = itemView.findViewById(id.fushi_home_bottom_item_cell_common_text)

    open fun onRefresh() {}

    fun bindData(placeholderId: Int, textStr: String, iconUrl: String) {
        ImageLoader.with(imageView.context).load(iconUrl)
            .error(placeholderId).into(imageView)
        textView.text = textStr
    }

    init {
        RxHelper.viewClick({
            onRefresh()
        }, itemView)
    }
}
