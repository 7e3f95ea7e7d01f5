/*
 * View holder for a coupon cell, looking up the clickable coupon image and the status icon the
 * adapter hides on each bind.
 */
package com.ralvavan.niangaomama.synetro.component.coupon;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroCouponListVH extends RecyclerView.ViewHolder {

    public ImageView cellImage;
    public ImageView statusImage;

    public MicroCouponListVH(View itemView) {
        super(itemView);
        initViews();
    }

    public final void initViews() {
        cellImage = itemView.findViewById(R.id.iv_cell);
        statusImage = itemView.findViewById(R.id.iv_coupon_status);
    }

}
