/*
 * Holds the views of one group item cell. initViews looks up each of them once, when the holder is
 * built. A field whose id is absent from the inflated layout stays null, and several of the
 * adapter's bind helpers check for that before use.
 */
package com.ralvavan.niangaomama.synetro.component.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

/**
 * ViewHolder(自定义组件)
 */
public class MicroGroupRecyclerViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout groupContainer;
    public LinearLayout container;
    public ImageView groupImage;
    public ImageView groupTypeImage;//类型标签
    /**
     * Overlay for the sold-out or finished-activity state; it is hidden for all other states.
     */
    public ImageView soldOutImage;
    public TextView groupName;
    public TextView groupPrice;
    /**
     * Shows the decimal part with its leading dot, or empty text when the price is a whole number.
     */
    public TextView groupPriceDot;
    public TextView groupOriginalPrice;
    /**
     * Receives the list's topLabel text, or the default invite tip when that is empty.
     */
    public TextView bottomLabel;
    public TextView groupBuyButton;

    public MicroGroupRecyclerViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    public final void initViews() {
        container = itemView.findViewById(R.id.ll_container);
        groupImage = itemView.findViewById(R.id.iv_group_image);
        groupTypeImage = itemView.findViewById(R.id.iv_group_image_type);
        soldOutImage = itemView.findViewById(R.id.iv_group_image_soldout);
        groupName = itemView.findViewById(R.id.tv_group_name);
        bottomLabel = itemView.findViewById(R.id.tv_group_bottom_label);
        groupPrice = itemView.findViewById(R.id.tv_group_price);
        groupPriceDot = itemView.findViewById(R.id.tv_group_price_dot);
        groupOriginalPrice = itemView.findViewById(R.id.tv_group_original_price);
        groupBuyButton = itemView.findViewById(R.id.tv_group_buy);
        groupContainer = itemView.findViewById(R.id.ll_group_container);
    }
}
