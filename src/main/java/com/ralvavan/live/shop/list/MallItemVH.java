/*
 * Caches the views of a mall goods row, each looked up by id once at creation: index, picture,
 * speaking marker, two title lines, a price view, a cart button and a sold-out image.
 * MallItemAdapter fills most of them on bind.
 */
package com.ralvavan.live.shop.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

public class MallItemVH extends RecyclerView.ViewHolder {

    public TextView indexView;
    public ImageView imageView;
    public ImageView speakingView;
    public TextView titleView1;
    public TextView titleView2;
    /**
     * The adapter sets this through PriceParams built with sell and original price text, not
     * through plain setText.
     */
    public MicroPriceTextView priceView;
    /**
     * The adapter toggles this between VISIBLE and INVISIBLE by readOnly and attaches the cart-tap
     * handler.
     */
    public ImageView cartView;
    public ImageView soldOutView;

    public MallItemVH(View itemView) {
        super(itemView);
        indexView = itemView.findViewById(R.id.tv_index);
        imageView = itemView.findViewById(R.id.iv_image);
        speakingView = itemView.findViewById(R.id.iv_speaking);
        titleView1 = itemView.findViewById(R.id.tv_title1);
        titleView2 = itemView.findViewById(R.id.tv_title2);
        priceView = itemView.findViewById(R.id.mtv_price);
        cartView = itemView.findViewById(R.id.iv_goods_cart);
        soldOutView = itemView.findViewById(R.id.iv_soldout);
    }
}
