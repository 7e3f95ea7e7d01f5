/*
 * Binds one product card of the first seaview style. onCreateViewHolder inflates the row layout
 * into a MicroSeaViewListVHT1, and onBindViewHolder takes the item at the position in
 * componentData's list and runs it through a fixed series of binders. Values on the item win;
 * componentData supplies shared defaults for button text, colours, background images and tags, and
 * literals in the code are the last fallback. The tag binder measures each tag's text and shows
 * tags in order only while their summed width stays within cardHeight.
 */
package com.ralvavan.niangaomama.synetro.component.seaview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.bean.MicroSeaViewBean;
import com.dorrotor.base_lib.bean.MicroSeaViewListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import app.garrorex.ImageLoadUtils;

public class MicroSeaViewListAdapterT1 extends MicroSeaViewListAdapter<MicroSeaViewListVHT1> {

    /**
     * The binders below read these back through the inherited context and componentData fields.
     */
    public MicroSeaViewListAdapterT1(Context context, MicroSeaViewListBean componentData) {
        super(context, componentData);
    }

    @NonNull
    @Override
    public MicroSeaViewListVHT1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.library_micro_layout_recycler_item_seaview1;
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MicroSeaViewListVHT1(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroSeaViewListVHT1 holder, int position) {
        // With no component data, an empty list or a null item, the method returns before any
        // binder runs, so the holder keeps whatever it showed before.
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
        bindGoodsTags(holder, item);
        bindMemberCard(holder, item);
        bindBuyArea(holder, item);
        bindLeftTopIcon(holder.topLeftTag, holder.tagBackground, item);
        bindItemClick(holder.itemView, position, item);
    }

    /**
     * Fills the price, marketing price and buy button, preferring values on the item and falling
     * back to componentData and then to fixed defaults.
     */
    public final void bindBuyArea(MicroSeaViewListVHT1 holder, MicroSeaViewBean item) {
        //买价格
        if (!TextUtils.isEmpty(item.getBuyPrice())) {
            holder.buyPrice.setText(item.getBuyPrice());
            holder.buyPrice.setVisibility(View.VISIBLE);
            holder.buyPriceDollar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the price's space in the layout, unlike the marketing price below,
            // which uses GONE and gives up its space.
            holder.buyPrice.setVisibility(View.INVISIBLE);
            holder.buyPriceDollar.setVisibility(View.INVISIBLE);
        }

        //营销价
        if (!TextUtils.isEmpty(item.getMarketingPrice())) {
            // The strikethrough span covers the whole string including the currency sign, so
            // "89.9" becomes "¥89.9" and the span runs from 0 to 5.
            String marketPrice = "¥" + item.getMarketingPrice();
            SpannableString spannableString = new SpannableString(marketPrice);
            if (item.getIsShowMarketingPriceLine()) {
                //显示横线
                StrikethroughSpan span1 = new StrikethroughSpan();
                spannableString.setSpan(span1, 0, marketPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.marketingPrice.setText(spannableString);
            holder.marketingPriceText.setText(TextUtils.isEmpty(item.getMarketingPriceText()) ? "日常价" : item.getMarketingPriceText());
            holder.marketingPrice.setVisibility(View.VISIBLE);
            holder.marketingPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.marketingPrice.setVisibility(View.GONE);
            holder.marketingPriceText.setVisibility(View.GONE);
        }

        // The colour comes from the item's buyWordColor, else componentData's, with 0xFFF10348
        // passed as the fallback; the same colour is used for the button text and the arrow tint
        // so the two match.
        int buyTextColor = ColorUtils2.parseColorOr(!TextUtils.isEmpty(item.getBuyWordColor()) ? item.getBuyWordColor() :
                        componentData.getBuyWordColor(),
                0xFFF10348);
        // Button text falls back from the item to componentData, then to the built-in label.
        String buttonText = item.getBuyButtonText();
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = componentData.getBuyButtonText();
        }
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = "立即抢购";
        }
        holder.buyButton.setText(buttonText);
        holder.buyButton.setTextColor(buyTextColor);
        holder.buyArrow.setColorFilter(buyTextColor);

        // The background image is taken from the item first, then componentData, and resized with
        // cardHeight; the bundled drawable in the else branch also replaces any image left from an
        // earlier bind.
        String buttonBgUrl = TextUtils.isEmpty(item.getButtonBackgroundImage()) ? componentData.getButtonBackgroundImage() :
                item.getButtonBackgroundImage();
        if (!TextUtils.isEmpty(buttonBgUrl)) {
            ImageLoadUtils.loadImage(holder.buyAreaImage, ImageUrlUtils.resizeImageWidth(buttonBgUrl, cardHeight));
        } else {
            holder.buyAreaImage.setImageResource(R.drawable.library_micro_bg_seaview_buy_area1);
        }
    }

    public final void bindMemberCard(MicroSeaViewListVHT1 holder, MicroSeaViewBean item) {
        // The member card appears only when the item has card text; the colour falls back to
        // 0xFF77481A, and the INVISIBLE branch keeps the card's space.
        if (null != item && !TextUtils.isEmpty(item.getMemberCardText())) {
            holder.memberCardLayout.setVisibility(View.VISIBLE);
            holder.memberCardText.setText(item.getMemberCardText());
            holder.memberCardText.setTextColor(ColorUtils2.parseColorOr(item.getMemberCardTextColor(), 0xFF77481A));
        } else {
            //标签占位显示
            holder.memberCardLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置单个标签的文字和边框样式
     */
    public final void styleTagView(TextView tagView, String text, String borderColor) {
        // The parsed colour, with 0xFFFF3C62 as the fallback, is used for both the text and the
        // border.
        int cTag = ColorUtils2.parseColorOr(borderColor, 0xFFFF3C62);

        tagView.setText(TextViewUtils.nullToEmpty(text));
        tagView.setTextColor(cTag);

        // Each call builds a new drawable, so tags never share one background: a white rectangle
        // with a 1 px stroke and a 4 px corner radius, both in raw pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(0xFFFFFFFF);
        drawable.setStroke(1, cTag);
        drawable.setCornerRadius(4);
        tagView.setBackground(drawable);
    }

    /**
     * 根据文字动态计算是否显示几个标签
     */
    public final void bindGoodsTags(MicroSeaViewListVHT1 holder, MicroSeaViewBean item) {
        //标签1，2，3
        List<String> tagList = parseCommaSeparated(item.getTags());
        // The component-level tags are used only when the item's own list is empty.
        if (CollectionUtils.isCollectionEmpty(tagList)) {
            tagList = parseCommaSeparated(componentData.getGoodsTags()); //使用组件级别的默认值
        }
        int tagCount = CollectionUtils.sizeOf(tagList);
        // INVISIBLE rather than GONE keeps the tag row's height when there are no tags.
        holder.tagsLayout.setVisibility(tagCount > 0 ? View.VISIBLE : View.INVISIBLE);

        //显示了几个
        holder.tag1.setVisibility(tagCount >= 1 ? View.VISIBLE : View.GONE);
        holder.tag2.setVisibility(tagCount >= 2 ? View.VISIBLE : View.GONE);
        holder.tag3.setVisibility(tagCount >= 3 ? View.VISIBLE : View.GONE);

        // hPadding is 3dp on each side of a tag, and margin is the 4dp gap between tags; both are
        // added into the width checks below.
        int hPadding = ScreenUtils.intDpToPx(3) * 2;
        int margin = ScreenUtils.intDpToPx(4);

        //计算文字宽度
        List<Integer> tagWidthList = new ArrayList<>(tagList.size());
        for (String text : tagList) {
            // Every tag is measured with tag1's paint.
            int w = (int) holder.tag1.getPaint().measureText(text);
            tagWidthList.add(w + hPadding);
        }

        String tagBorder = componentData.getGoodsTagColor();
        //逐个计算空间是否足够显示
        if (tagCount >= 1) {
            if (tagWidthList.get(0) > cardHeight) {
                holder.tag1.setVisibility(View.INVISIBLE);
                // Returning here skips styling for every later tag as well.
                return;
            }
            styleTagView(holder.tag1, tagList.get(0), tagBorder);
        }
        if (tagCount >= 2) {
            if (tagWidthList.get(0) + margin + tagWidthList.get(1) > cardHeight) {
                holder.tag2.setVisibility(View.INVISIBLE);
                // tag3 is hidden with GONE because it cannot fit once tag2 does not.
                holder.tag3.setVisibility(View.GONE);
                return;
            }
            styleTagView(holder.tag2, tagList.get(1), tagBorder);
        }
        if (tagCount >= 3) {
            if (tagWidthList.get(0) + margin + tagWidthList.get(1) + margin + tagWidthList.get(2) > cardHeight) {
                holder.tag3.setVisibility(View.INVISIBLE);
                return;
            }
            styleTagView(holder.tag3, tagList.get(2), tagBorder);
        }
    }

}
