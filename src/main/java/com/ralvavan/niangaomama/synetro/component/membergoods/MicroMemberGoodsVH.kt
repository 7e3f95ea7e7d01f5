/*
 * Caches the views of one grid goods item so MicroMemberGoodsAdapter binds them without repeated
 * lookups.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.ralvavan.niangaomama.R

class MicroMemberGoodsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val markLabel: TextView = itemView.findViewById(R.id.tv_mark_label)
    val cover: ImageView = itemView.findViewById(R.id.iv_cover)
    val soldOutIcon: ImageView = itemView.findViewById(R.id.iv_soldout)
    val title: TextView = itemView.findViewById(R.id.tv_title)
    /**
     * Nullable because some item layouts lack this view; the adapter then skips labels.
     */
    val tagLayout: FlexboxLayout? = itemView.findViewById(R.id.tag_lay)
    val price: TextView = itemView.findViewById(R.id.tv_price)
    val originalPrice: TextView = itemView.findViewById(R.id.tv_price_original)

    /**
     * Also nullable per layout; savePrice is not, so every item layout must contain it or
     * construction fails.
     */
    val savePriceBg : ImageView? = itemView.findViewById(R.id.save_price_bg)
    val saveDesc: TextView? = itemView.findViewById(R.id.tv_save_des)
    val savePrice: TextView = itemView.findViewById(R.id.tv_save_price)
    val priceLayout: View? = itemView.findViewById(R.id.ll_price)

}
