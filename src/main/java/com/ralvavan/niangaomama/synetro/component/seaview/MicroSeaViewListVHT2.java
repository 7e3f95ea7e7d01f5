/*
 * Holds the views of one second-style card, looked up once by id in the constructor so that
 * MicroSeaViewListAdapterT2 can bind them on every reuse. Alongside the shared product views it
 * holds the savings area, with two daily-price slots and a saved amount, and a buy area with a
 * price label and unit.
 */
package com.ralvavan.niangaomama.synetro.component.seaview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;

public class MicroSeaViewListVHT2 extends  RecyclerView.ViewHolder{

    public ExRelativeLayout contentLayout;
    public ImageView goodsImage;
    public ImageView soldOutImage;
    public TextView title;

    /**
     * Savings-area views filled by bindSaveArea; each daily-price slot pairs a label with a price.
     */
    public FrameLayout saveAreaLayout;
    public TextView dailyPriceText1;
    public TextView dailyPrice1;
    public TextView dailyPriceText2;
    public TextView dailyPrice2;
    public TextView savePrice;

    public FrameLayout buyAreaLayout;
    /**
     * saveAreaImage is the savings background even though it sits with the buy-area fields;
     * bindSaveArea loads it from componentData.
     */
    public ImageView saveAreaImage;
    public ImageView buyAreaImage;
    public TextView buyPriceDollar;
    /**
     * buyPriceText is the label before the price, and buyPriceUnit follows it; both are set by
     * bindBuyArea.
     */
    public TextView buyPriceText;
    public TextView buyPrice;
    public TextView buyPriceUnit;

    /**
     * Passed to the shared bindLeftTopIcon binder.
     */
    public TextView topLeftTag;
    public ImageView tagBackground;

    public MicroSeaViewListVHT2(View itemView) {
        super(itemView);
        // The fields are filled before the adapter can bind the holder.
        initViews();
    }

    public final void initViews() {
        contentLayout = itemView.findViewById(R.id.rlContent);
        goodsImage = itemView.findViewById(R.id.ivGoodsImage);
        soldOutImage = itemView.findViewById(R.id.ivSoldout);
        title = itemView.findViewById(R.id.tvTitle1);

        saveAreaLayout = itemView.findViewById(R.id.rlSaveArea);
        dailyPriceText1 = itemView.findViewById(R.id.tvDailyPriceText1);
        dailyPrice1 = itemView.findViewById(R.id.tvDailyPrice1);
        dailyPriceText2 = itemView.findViewById(R.id.tvDailyPriceText2);
        dailyPrice2 = itemView.findViewById(R.id.tvDailyPrice2);
        savePrice = itemView.findViewById(R.id.tvSavePrice);

        buyAreaLayout = itemView.findViewById(R.id.rlBuyArea);
        buyAreaImage = itemView.findViewById(R.id.ivBuyArea);
        // Looked up by the savings-background id, not a buy-area id.
        saveAreaImage = itemView.findViewById(R.id.ivSaveAreaBg);
        buyPriceDollar = itemView.findViewById(R.id.tvBuyPriceTextDollar);
        buyPriceText = itemView.findViewById(R.id.tvBuyPriceText);
        buyPrice = itemView.findViewById(R.id.tvBuyPrice);
        buyPriceUnit = itemView.findViewById(R.id.tvBuyPriceUnit);

        topLeftTag = itemView.findViewById(R.id.tvTopLeftTag);
        tagBackground = itemView.findViewById(R.id.ivTagBg);
    }
}
