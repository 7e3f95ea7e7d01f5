/*
 * Binds one product card of the second seaview style. It keeps the shared title, image, sold-out,
 * corner-tag and click binders, and replaces the tags and member card of the first style with a
 * savings area. That area shows the daily price twice with two labels and a saved amount. The buy
 * area carries a price label and unit but no button text or colour.
 */
package com.ralvavan.niangaomama.synetro.component.seaview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.bean.MicroSeaViewBean;
import com.dorrotor.base_lib.bean.MicroSeaViewListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import app.garrorex.ImageLoadUtils;

public class MicroSeaViewListAdapterT2 extends MicroSeaViewListAdapter<MicroSeaViewListVHT2> {

    public MicroSeaViewListAdapterT2(Context context, MicroSeaViewListBean componentData) {
        super(context, componentData);
    }

    @NonNull
    @Override
    public MicroSeaViewListVHT2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself.
        int layoutId = R.layout.library_micro_layout_recycler_item_seaview2;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MicroSeaViewListVHT2(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroSeaViewListVHT2 holder, int position) {
        // Returns before any binding when there is no list or the item is null, leaving the holder
        // as it was.
        if (null == componentData || CollectionUtils.isCollectionEmpty(componentData.getList())) {
            return;
        }
        MicroSeaViewBean item = componentData.getList().get(position);
        if (null == item) {
            return;
        }

        bindGoodsName(holder.title, item);
        loadGoodsImage(holder.goodsImage, item);
        bindSoldOut(holder.soldOutImage, item);
        bindSaveArea(holder, item);
        bindBuyArea(holder, item);
        bindLeftTopIcon(holder.topLeftTag, holder.tagBackground, item);
        bindItemClick(holder.itemView, position, item);
    }

    public final void bindBuyArea(MicroSeaViewListVHT2 holder, MicroSeaViewBean item) {
        //买价格
        holder.buyPriceText.setText(TextViewUtils.nullToEmpty(item.getBuyPriceText()));
        if (!TextUtils.isEmpty(item.getBuyPrice())) {

            holder.buyPrice.setText(item.getBuyPrice());
            holder.buyPrice.setVisibility(View.VISIBLE);
            holder.buyPriceDollar.setVisibility(View.VISIBLE);

            holder.buyPriceUnit.setVisibility(View.VISIBLE);
            holder.buyPriceUnit.setText(TextViewUtils.nullToEmpty(item.getBuyPriceUnit()));
        } else {
            // INVISIBLE hides the price, currency sign and unit together while keeping their
            // space.
            holder.buyPrice.setVisibility(View.INVISIBLE);
            holder.buyPriceDollar.setVisibility(View.INVISIBLE);
            holder.buyPriceUnit.setVisibility(View.INVISIBLE);
        }

        // The item's background image wins over componentData's; with neither, the bundled
        // drawable replaces any earlier image.
        String buttonBgUrl = TextUtils.isEmpty(item.getButtonBackgroundImage()) ? componentData.getButtonBackgroundImage() :
                item.getButtonBackgroundImage();
        if (!TextUtils.isEmpty(buttonBgUrl)) {
            ImageLoadUtils.loadImage(holder.buyAreaImage, ImageUrlUtils.resizeImageWidth(buttonBgUrl, cardHeight));
        } else {
            holder.buyAreaImage.setImageResource(R.drawable.library_micro_bg_seaview_buy_area2);
        }
    }

    /**
     * Shows the daily price in two slots, each with its own label, and then the saved amount and
     * the save-area background.
     */
    public final void bindSaveArea(MicroSeaViewListVHT2 holder, MicroSeaViewBean item) {
        //日常价1,2
        boolean showDaily = !TextUtils.isEmpty(item.getDailyPrice());
        holder.dailyPrice1.setVisibility(showDaily ? View.VISIBLE : View.INVISIBLE);
        holder.dailyPrice2.setVisibility(showDaily ? View.VISIBLE : View.INVISIBLE);
        holder.dailyPriceText1.setVisibility(showDaily ? View.VISIBLE : View.INVISIBLE);
        holder.dailyPriceText2.setVisibility(showDaily ? View.VISIBLE : View.INVISIBLE);
        if (showDaily) {
            // The same "¥"-prefixed string goes to both slots; labels are only set when a daily
            // price exists.
            String dailyPrice = "¥" + item.getDailyPrice();
            holder.dailyPrice1.setText(dailyPrice);
            holder.dailyPrice2.setText(dailyPrice);

            // Labels come from the comma-separated dailyPriceText and are padded to two entries:
            // "" gives the two default labels, and "原价" gives ["原价", "恢复日常价"]; entries after the
            // second are ignored.
            List<String> dailyTextList = parseCommaSeparated(TextViewUtils.nullToEmpty(item.getDailyPriceText()));
            int count = CollectionUtils.sizeOf(dailyTextList);
            if (count == 0) {
                dailyTextList.add("日常价");
                dailyTextList.add("恢复日常价");
            } else if (count == 1) {
                dailyTextList.add("恢复日常价");
            }

            holder.dailyPriceText1.setText(dailyTextList.get(0));
            holder.dailyPriceText2.setText(dailyTextList.get(1));
        }
        //已省
        if (!TextUtils.isEmpty(item.getSavePrice())) {
            holder.savePrice.setVisibility(View.VISIBLE);
            holder.savePrice.setText(TextViewUtils.nullToEmpty(item.getSavePrice()));
        } else {
            holder.savePrice.setVisibility(View.INVISIBLE);
        }

        // Unlike the buy background, the save-area background is read only from componentData and
        // never from the item.
        String saveAreaUrl = componentData.getSaveBackgroundImage();
        if (!TextUtils.isEmpty(saveAreaUrl)) {
            ImageLoadUtils.loadImage(holder.saveAreaImage, ImageUrlUtils.resizeImageWidth(saveAreaUrl, cardHeight));
        } else {
            holder.saveAreaImage.setImageResource(R.drawable.library_micro_bg_seaview_save_area2);
        }
    }


}
