/*
 * Looks up and keeps the child views of one goods row so the session adapter can bind them without
 * repeated lookups. bindViews runs once from the constructor, and any id absent from the inflated
 * layout leaves its field null, which is why the adapter checks several fields for null before
 * use.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.MicroLTBProgressView;

/**
 * 时间段对应商品Item的ViewHolder
 */

public class MicroLTBSessionRecyclerViewHolder extends RecyclerView.ViewHolder {

    //标题
    public TextView nameText;

    //进度条
    public MicroLTBProgressView progressView;
    //限量提示
    public TextView limitCountText;

    //商品图
    public ImageView goodsImage;

    //标签
    public TextView mark1Text;//标签一
    public TextView mark2Text;//标签二

    //价格一
    public TextView priceText;

    //价格二
    public TextView originPriceText;

    //购买或提醒按钮
    public ImageView buyButton;

    //售罄遮罩
    public ImageView soldOutImage;

    /**
     * Shows the currency sign next to priceText; bindSellPrice clears it together with the price
     * when formatting fails.
     */
    public TextView priceUnitText;

    public TextView newUserText;

    public MicroLTBSessionRecyclerViewHolder(View itemView) {
        super(itemView);

        bindViews();
    }

    /**
     * All lookups search only within itemView, so ids must be unique inside each item layout.
     */
    public final void bindViews() {
        nameText = itemView.findViewById(R.id.tv_goods_name);
        progressView = itemView.findViewById(R.id.progress);
        limitCountText = itemView.findViewById(R.id.tv_limit_count);
        goodsImage = itemView.findViewById(R.id.iv_goods_image);
        priceText = itemView.findViewById(R.id.tv_price1);
        priceUnitText = itemView.findViewById(R.id.tv_price1_unit);
        originPriceText = itemView.findViewById(R.id.tv_price2);
        buyButton = itemView.findViewById(R.id.iv_buy);
        soldOutImage = itemView.findViewById(R.id.iv_soldout);
        newUserText = itemView.findViewById(R.id.tv_newuser_activity);
        mark1Text = itemView.findViewById(R.id.tv_mark1);
        mark2Text = itemView.findViewById(R.id.tv_mark2);
    }
}
