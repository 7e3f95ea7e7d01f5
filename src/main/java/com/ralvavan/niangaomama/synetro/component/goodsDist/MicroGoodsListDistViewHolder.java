/*
 * Holds the views of one goods cell. They are looked up once, when the holder is created, so the
 * adapter can fill them on each bind without searching again.
 */
package com.ralvavan.niangaomama.synetro.component.goodsDist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroGoodsListDistViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivGoods;
    public TextView tvTitle1;
    public TextView tvTitle2;
    public TextView tvPrice1;
    public TextView tvPrice1Unit;
    /**
     * Bound to the original-price view, which the adapter always hides.
     */
    public TextView tvPrice2;
    public ImageView ivSoldOut;
    public ImageView ivVideoTag;
    public LinearLayout llReckon;
    public TextView tvReckon;

    public MicroGoodsListDistViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // findViewById returns null for an id missing from the inflated layout, and the adapter
        // checks several of these fields for null before using them.
        this.ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods_image);
        this.tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title1);
        this.tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
        this.tvPrice1 = (TextView) itemView.findViewById(R.id.tv_price1);
        this.tvPrice1Unit = (TextView) itemView.findViewById(R.id.tv_price1_unit);
        this.tvPrice2 = (TextView) itemView.findViewById(R.id.tv_original_price);
        this.ivSoldOut = (ImageView) itemView.findViewById(R.id.iv_soldout);
        this.ivVideoTag = (ImageView) itemView.findViewById(R.id.iv_goods_video_tag);
        this.llReckon = (LinearLayout) itemView.findViewById(R.id.ll_reckon);
        this.tvReckon = (TextView) itemView.findViewById(R.id.tv_reckon);
    }
}
