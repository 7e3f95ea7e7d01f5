/*
 * Holds the views of one first-style card, looked up once by id when the holder is built so that
 * MicroSeaViewListAdapterT1 can bind them directly on every reuse. Fields are grouped by card
 * area: product info and tags, member card, buy area, and the top-left corner tag.
 */
package com.ralvavan.niangaomama.synetro.component.seaview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;

public class MicroSeaViewListVHT1 extends  RecyclerView.ViewHolder{

    /**
     * Image, sold-out overlay and title are filled by the shared binders in onBindViewHolder.
     */
    public ExRelativeLayout contentLayout;
    public ImageView goodsImage;
    public ImageView soldOutImage;
    public TextView title;
    /**
     * tagsLayout is the row that holds the three tag views, whose visibility and styling
     * bindGoodsTags sets.
     */
    public LinearLayout tagsLayout;
    public TextView tag1;
    public TextView tag2;
    public TextView tag3;

    /**
     * Member-card views; bindMemberCard shows or hides memberCardLayout as a unit and sets
     * memberCardText.
     */
    public LinearLayout memberCardLayout;
    public TextView memberCardText;
    public ImageView memberCardImage;

    /**
     * Buy-area views set by bindBuyArea, including the background image, prices, button text and
     * the tinted arrow.
     */
    public FrameLayout buyAreaLayout;
    public ImageView buyAreaImage;
    public TextView buyPriceDollar;
    public TextView buyPrice;
    public TextView marketingPriceText;
    public TextView marketingPrice;
    public TextView buyButton;
    public ImageView buyArrow;

    /**
     * Passed together to bindLeftTopIcon for the corner tag.
     */
    public TextView topLeftTag;
    public ImageView tagBackground;

    public MicroSeaViewListVHT1(View itemView) {
        super(itemView);
        // Lookups run in the constructor, before any bind reads the fields.
        initViews();
    }

    /**
     * Each field is assigned from the view with the matching id in the inflated row layout.
     */
    public final void initViews() {
        contentLayout = itemView.findViewById(R.id.rlContent);
        goodsImage = itemView.findViewById(R.id.ivGoodsImage);
        soldOutImage = itemView.findViewById(R.id.ivSoldout);
        title = itemView.findViewById(R.id.tvTitle1);
        tagsLayout = itemView.findViewById(R.id.llTags);
        tag1 = itemView.findViewById(R.id.tvTag1);
        tag2 = itemView.findViewById(R.id.tvTag2);
        tag3 = itemView.findViewById(R.id.tvTag3);

        memberCardLayout = itemView.findViewById(R.id.llMemberCard);
        memberCardText = itemView.findViewById(R.id.tvMemberCard);
        memberCardImage = itemView.findViewById(R.id.ivMemberCard);

        buyAreaLayout = itemView.findViewById(R.id.rlBuyArea);
        buyAreaImage = itemView.findViewById(R.id.ivBuyArea);
        buyPriceDollar = itemView.findViewById(R.id.tvBuyPriceTextDollar);
        buyPrice = itemView.findViewById(R.id.tvBuyPrice);
        marketingPriceText = itemView.findViewById(R.id.tvMarketingPriceText);
        marketingPrice = itemView.findViewById(R.id.tvMarketingPrice);
        buyButton = itemView.findViewById(R.id.tvBuy);
        buyArrow = itemView.findViewById(R.id.ivBuyArrow);

        topLeftTag = itemView.findViewById(R.id.tvTopLeftTag);
        tagBackground = itemView.findViewById(R.id.ivTagBg);
    }
}
