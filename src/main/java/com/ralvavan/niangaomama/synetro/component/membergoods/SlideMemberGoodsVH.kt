/*
 * Finds an item's child views once, when the holder is created, so each bind can reuse them.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

internal class SlideMemberGoodsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    val ivSoldout: ImageView = itemView.findViewById(R.id.iv_soldout)
    val tvMarkLabel: TextView = itemView.findViewById(R.id.tv_mark_label)

    /**
     * These two are nullable, so the layout may lack these ids; the other fields expect their ids
     * to be present.
     */
    val savePriceBg: ImageView? = itemView.findViewById(R.id.save_price_bg)
    val tvSaveDes: TextView? = itemView.findViewById(R.id.tv_save_des)
    val tvSavePrice: TextView = itemView.findViewById(R.id.tv_save_price)


    val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
    val tvPriceOriginal: TextView = itemView.findViewById(R.id.tv_price_original)
}
