/*
 * Holds direct references to every child view of one goods item row, so binding code can set them
 * without searching the view tree again. The constructor runs initViews once per holder, and every
 * lookup happens there, against the itemView passed to the constructor.
 */
package com.ralvavan.niangaomama.synetro.component.actionv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;
import com.ralvavan.niangaomama.synetro.widget.MicroShopCartView;

public class MicroActionRecyclerViewHolderV2 extends RecyclerView.ViewHolder {

    public ImageView goodsImage;
    public ImageView soldOutImage;
    public ImageView saleMarkImage;
    public TextView leftLabel;
    public TextView rightLabel;
    public TextView title1;
    public TextView title2;
    public LinearLayout saleReminderLayout;
    public TextView saleReminderText;
    public MicroShopCartView shopCartView;
    public MicroPriceTextView priceView;
    public ImageView videoTagImage;
    public TextView buyText;
    public MicroMemberLinePriceView memberLinePriceView;
    public ImageView topLeftMarkImage;
    public ImageView markImage;
    public TextView predictDescText;
    public TextView predictPriceUnitText;
    public TextView predictPriceText;
    public TextView predictCountUnitText;
    public TextView slogan1Text;
    public TextView slogan2Text;
    public TextView sloganCenterText;

    public MicroActionRecyclerViewHolderV2(View itemView) {
        super(itemView);
        // initViews is called from the base constructor path, so a subclass that overrides it runs
        // before the subclass's own field initializers, and any field those initializers assign is
        // overwritten afterward.
        initViews();
    }

    /**
     * Public, so a caller can run the lookups again after the item layout's children have changed;
     * each call overwrites all fields.
     */
    public void initViews() {
        // Each assignment casts the found view to the field's type, so a view with this id of
        // another class throws ClassCastException here. An id missing from the layout leaves the
        // field null, so binding code must null-check fields whose views only some item layouts
        // have.
        goodsImage = itemView.findViewById(R.id.iv_goods_image);
        soldOutImage = itemView.findViewById(R.id.iv_soldout);
        saleMarkImage = itemView.findViewById(R.id.iv_goods_sale_mark);
        leftLabel = itemView.findViewById(R.id.tv_goods_left_label);
        rightLabel = itemView.findViewById(R.id.tv_goods_right_label);
        title1 = itemView.findViewById(R.id.tv_title1);
        title2 = itemView.findViewById(R.id.tv_title2);
        saleReminderLayout = itemView.findViewById(R.id.ll_sale_reminder);
        saleReminderText = itemView.findViewById(R.id.tv_sale_reminder);
        shopCartView = itemView.findViewById(R.id.rl_goods_cart);
        priceView = itemView.findViewById(R.id.mtv_price);
        videoTagImage = itemView.findViewById(R.id.iv_goods_video_tag);
        buyText = itemView.findViewById(R.id.tv_buy);
        memberLinePriceView = itemView.findViewById(R.id.view_member_line_price);
        topLeftMarkImage = itemView.findViewById(R.id.iv_mark_top_left);
        markImage = itemView.findViewById(R.id.iv_mark);
        predictDescText = itemView.findViewById(R.id.tv_predict_desc);
        predictPriceUnitText = itemView.findViewById(R.id.tv_predict_price_unit);
        predictPriceText = itemView.findViewById(R.id.tv_predict_price);
        predictCountUnitText = itemView.findViewById(R.id.tv_predict_count_unit);
        slogan1Text = itemView.findViewById(R.id.tv_slogan1);
        slogan2Text = itemView.findViewById(R.id.tv_slogan2);
        sloganCenterText = itemView.findViewById(R.id.tv_slogan_center);
    }

}
