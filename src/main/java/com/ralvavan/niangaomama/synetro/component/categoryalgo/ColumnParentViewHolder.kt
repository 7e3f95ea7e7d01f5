/*
 * This is the shared view holder for a goods column item. Its init block looks up the image, video
 * tag, title, price, sales count, two labels, member price and cart views once, and subclasses and
 * binders then read them as fields.
 */
package com.ralvavan.niangaomama.synetro.component.categoryalgo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView

//父类ViewHolder
open class ColumnParentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val goodsImage: ImageView //商品图片
    val goodsVideoTag: ImageView //商品视频角标

    val goodsTitle: TextView //商品标题
    val goodsPrice: TextView //商品价格
    val goodsPayNumber: TextView //商品多少人付款 (商品销量)
    val goodsLabel1: TextView //商品角标1
    val goodsLabel2: TextView //商品角标2

    val goodsMemberPrice: MicroMemberLinePriceView //会员折后价
    val goodsCart: ImageView //购物车icon

    /**
     * The fields have non-null types, so if the layout lacks any of these nine ids, the assignment
     * throws when the holder is constructed.
     */
    init {
        goodsImage = itemView.findViewById(R.id.goods_image)
        goodsVideoTag = itemView.findViewById(R.id.goods_video_tag)

        goodsTitle = itemView.findViewById(R.id.goods_title)
        goodsPrice = itemView.findViewById(R.id.goods_price)
        goodsPayNumber = itemView.findViewById(R.id.goods_pay_number)

        goodsLabel1 = itemView.findViewById(R.id.goods_label1)
        goodsLabel2 = itemView.findViewById(R.id.goods_label2)
        goodsMemberPrice = itemView.findViewById(R.id.goods_member_price)
        goodsCart = itemView.findViewById(R.id.goods_cart)
    }
}
