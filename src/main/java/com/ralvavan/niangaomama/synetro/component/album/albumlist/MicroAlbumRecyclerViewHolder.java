/*
 * Holds the views of one album cell, found once when the holder is built so each bind can reach
 * them directly. The adapter switches between the goods and look-more containers and resizes the
 * outer container per album type.
 */
package com.ralvavan.niangaomama.synetro.component.album.albumlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroAlbumRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Its layout params are cast and given a new height on every bind.
     */
    public LinearLayout llViewContainer;

    /**
     * Shown for a real picture or goods item and hidden for the look-more cell; the two never show
     * together.
     */
    public LinearLayout llGoodsContainer;

    public ImageView ivPicture;

    public TextView tvGoodsName;

    public TextView tvAppPrice;

    public TextView tvOriginalPrice;

    public LinearLayout llLookMore;

    /**
     * Name and price row, visible only in goods mode.
     */
    public RelativeLayout rlGoodsInfo;

    /**
     * Shown only for goods with no stock, hidden elsewhere, including the look-more cell.
     */
    public ImageView ivSoldout;

    public MicroAlbumRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        llViewContainer = itemView.findViewById(R.id.ll_base_micro_album_view_container);
        llGoodsContainer = itemView.findViewById(R.id.ll_base_micro_album_container);
        ivPicture = itemView.findViewById(R.id.iv_base_micro_album_goods_picture);
        tvGoodsName = itemView.findViewById(R.id.tv_base_micro_album_goods_name);
        tvAppPrice = itemView.findViewById(R.id.tv_base_micro_album_app_price);
        tvOriginalPrice = itemView.findViewById(R.id.tv_base_micro_album_original_price);
        llLookMore = itemView.findViewById(R.id.ll_base_micro_album_look_more);
        rlGoodsInfo = itemView.findViewById(R.id.rl_base_micro_album_goods_info);
        ivSoldout = itemView.findViewById(R.id.iv_base_micro_album_soldout);
    }
}
