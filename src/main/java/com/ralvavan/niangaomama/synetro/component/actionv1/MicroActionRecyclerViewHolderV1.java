/*
 * Holds the views a goods card can have, looked up once when the holder is created so binding does
 * not search the view tree each time. The same holder serves the one-, two- and three-column card
 * layouts. Any id absent from the inflated layout leaves its field null, which is why the adapter
 * null-checks many fields before use.
 */
package com.ralvavan.niangaomama.synetro.component.actionv1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;

/**
 * @Description 运营位组件容器
 */

public class MicroActionRecyclerViewHolderV1 extends RecyclerView.ViewHolder {
    public ImageView backgroundImage;
    public ImageView goodsImage;
    public ImageView markImage;
    public TextView mark1Text;
    public TextView mark2Text;
    public TextView forAgeText;
    public TextView title1Text;
    public TextView title2Text;
    public TextView title3Text;
    public TextView title4Text;
    public TextView priceText;
    public TextView buyButton;
    public ImageView soldOutImage;
    public TextView priceUnitText;
    public TextView memberTaxFreeText;
    public ImageView videoTagImage;
    public MicroMemberLinePriceView memberLinePriceView;


    public MicroActionRecyclerViewHolderV1(View itemView) {
        super(itemView);
        // bindViews runs inside the constructor, so every field is set before the adapter's first
        // bind.
        bindViews();
    }

    /**
     * Being final, it cannot be overridden while the constructor calls it.
     */
    public final void bindViews() {
        backgroundImage = itemView.findViewById(R.id.iv_background);
        goodsImage = itemView.findViewById(R.id.iv_goods_image);
        markImage = itemView.findViewById(R.id.iv_mark);
        // The adapter's bindLabels uses mark1Text and mark2Text without null checks, so every card
        // layout needs both ids.
        mark1Text = itemView.findViewById(R.id.tv_mark1);
        mark2Text = itemView.findViewById(R.id.tv_mark2);
        forAgeText = itemView.findViewById(R.id.tv_forage);
        title1Text = itemView.findViewById(R.id.tv_title1);
        title2Text = itemView.findViewById(R.id.tv_title2);
        title3Text = itemView.findViewById(R.id.tv_title3);
        title4Text = itemView.findViewById(R.id.tv_title4);
        priceText = itemView.findViewById(R.id.tv_price1);
        // bindPrice checks only priceText, so this view must exist wherever the price view does.
        priceUnitText = itemView.findViewById(R.id.tv_price1_unit);
        buyButton = itemView.findViewById(R.id.tv_buy);
        soldOutImage = itemView.findViewById(R.id.iv_soldout);
        memberTaxFreeText = itemView.findViewById(R.id.tv_member_taxfree_mark);
        videoTagImage = itemView.findViewById(R.id.iv_goods_video_tag);
        memberLinePriceView = itemView.findViewById(R.id.view_member_line_price);
    }
}
