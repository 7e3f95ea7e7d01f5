/*
 * Holds the views of one cell of the goods card's horizontal list. The goods, theme and look-more
 * containers share one item view, and the adapter shows one of them at a time. Each container's
 * children are looked up inside that container rather than the whole item, so the item layouts
 * must nest them that way.
 */
package com.ralvavan.niangaomama.synetro.component.goodscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;
import com.ralvavan.niangaomama.synetro.widget.MicroShopCartView;

/**
 * 微页面 - 商品卡（横滑组件）
 */
public class MicroGoodsCardRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Rounded wrapper; the adapter sets its corner radii, clipping and white background per
     * position.
     */
    public RCRelativeLayout rrlItem;

    public MicroPriceTextView mtvPrice;
    public LinearLayout goodsView;
    public ImageView ivGoods;
    /**
     * findViewById returns null if the inflated layout lacks this view, so the adapter checks it
     * before use.
     */
    public ImageView ivSoldOut;
    public TextView tvLeftLabel;
    public TextView tvRightLabel;
    public TextView tvGoodsTitle1;
    public TextView tvGoodsTitle2;
    public MicroShopCartView shopCartView;

    public LinearLayout themeView;
    public ImageView ivThemeImage;
    public TextView tvThemeTitle1;
    public TextView tvThemeTitle2;

    public LinearLayout lookMoreView;

    private MicroGoodsBean goodsBean;

    public MicroGoodsCardRecyclerViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs once from the constructor. If a container id is absent, the nested lookups on that
     * container throw a NullPointerException.
     */
    private void initView() {
        rrlItem = itemView.findViewById(R.id.rrl_goods_card_item);

        goodsView = itemView.findViewById(R.id.ll_goods_container);
        ivGoods = goodsView.findViewById(R.id.iv_goods_image);
        ivSoldOut = goodsView.findViewById(R.id.iv_goods_soldout);
        tvLeftLabel = goodsView.findViewById(R.id.tv_goods_left_label);
        tvRightLabel = goodsView.findViewById(R.id.tv_goods_right_label);
        tvGoodsTitle1 = goodsView.findViewById(R.id.tv_goods_title1);
        tvGoodsTitle2 = goodsView.findViewById(R.id.tv_goods_title2);
        shopCartView = goodsView.findViewById(R.id.rl_goods_cart);
        mtvPrice = goodsView.findViewById(R.id.mtv_price);

        themeView = itemView.findViewById(R.id.ll_theme_container);
        ivThemeImage = themeView.findViewById(R.id.iv_theme_image);
        tvThemeTitle1 = themeView.findViewById(R.id.tv_theme_title1);
        tvThemeTitle2 = themeView.findViewById(R.id.tv_theme_title2);

        lookMoreView = itemView.findViewById(R.id.ll_base_look_more);
    }

    public void initAddCartClick(MicroGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }
}
