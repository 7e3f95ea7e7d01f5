/*
 * Shows one mall goods entry as a single row: MallItemAdapter inflates a MallItemVH and on bind
 * fills the index, first picture, speaking marker, name, subtitle, price and cart button from the
 * goods bean. Checked state is the bean's speaking flag. A row tap and a cart tap call separate
 * listener methods. Both callbacks are blocked when readOnly is set, and both taps are reported to
 * Sensors Data tracking.
 */
package com.ralvavan.live.shop.list;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;

/**
 * Notes：商品商城商品
 *
 */

public class MallItemAdapter extends BaseGoodsItemAdapter<MallItemVH> {

    /**
     * Final but may be null; a null bean leaves the row unbound and reads as unchecked.
     */
    public final QueryLiveGoodsListBean.MallGoods goods;
    public MallItemListener listener;

    public MallItemAdapter(QueryLiveGoodsListBean.MallGoods goods) {
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MallItemVH holder, int position) {
        // Without a bean there is nothing to bind, so the views are left as they are.
        if (goods == null) {
            return;
        }
        // An exception from any step is logged and stops the bind there, so the price or the click
        // handlers may stay unset.
        try {
            // Zero-based position, shown plus one.
            holder.indexView.setText(String.valueOf(getPosition() + 1));

            ImageLoader.with(holder.imageView).load(goods.getFirstPicture()).into(holder.imageView);

            holder.speakingView.setVisibility(isChecked() ? View.VISIBLE : View.GONE);

            holder.titleView1.setText(goods.getGoodsName());
            holder.titleView2.setText(goods.getGoodsSubtitle());

            // The original price is considered only when both the activity id and the start time
            // are positive. Even then it is shown only if it exceeds the sell price: a higher
            // origin price shows both prices, while an equal one shows only the sell price.
            if (goods.getActivityId() > 0 && goods.getStartTime() > 0) {
                holder.priceView.setParams(new MicroPriceTextView.PriceParams.Builder()
                        .setPriceText(AmountFormatter.toPlainAmount(goods.getSellPrice()))
                        .setOriginalPriceText(AmountFormatter.toPlainAmount(goods.originPrice))
                        .setShowOriginal(goods.originPrice > goods.getSellPrice())
                        .build());
            } else {
                // Outside an activity, only the formatted sell price appears.
                holder.priceView.setParams(new MicroPriceTextView.PriceParams.Builder()
                        .setPriceText(AmountFormatter.toPlainAmount(goods.getSellPrice()))
                        .setShowOriginal(false)
                        .build());
            }

            // INVISIBLE rather than GONE keeps the cart's space in the layout, so read-only rows
            // keep the same shape.
            holder.cartView.setVisibility(readOnly ? View.INVISIBLE : View.VISIBLE);
            // Handlers are set again on every bind and read readOnly and listener at tap time.
            holder.cartView.setOnClickListener(v -> onBuyClick(v));
            holder.itemView.setOnClickListener(v -> onItemClick(v));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @NonNull
    @Override
    public MallItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_recycler_item_goods_mall, parent, false));
    }

    @Override
    public boolean isChecked() {
        return goods != null && goods.isSpeaking();
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (goods != null) {
            goods.setSpeaking(isChecked);
        }
    }

    @SensorsDataInstrumented
    private void onBuyClick(View v) {
        // readOnly skips the cart callback, but the click is still tracked.
        if (listener != null && !readOnly) {
            listener.onMallItemShopcartClick(goods);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onItemClick(View v) {
        // Same readOnly rule as the cart tap, but this calls the row-tap callback instead.
        if (listener != null && !readOnly) {
            listener.onMallItemClick(goods);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(MallItemListener listener) {
        this.listener = listener;
    }
}
