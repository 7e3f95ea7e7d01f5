/*
 * Shows one knowledge-base goods entry as a single row: KnowledgeItemAdapter inflates a
 * KnowledgeItemVH, then on bind fills the index, picture, speaking marker and titles from the
 * goods bean. Checked state is the bean's speaking flag, so setChecked followed by a rebind
 * toggles the marker. Row taps go to the listener unless readOnly is set, and every tap is
 * reported to Sensors Data tracking.
 */
package com.ralvavan.live.shop.list;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;

/**
 * Notes：商品知识库商品
 *
 */

public class KnowledgeItemAdapter extends BaseGoodsItemAdapter<KnowledgeItemVH> {

    /**
     * Final but may be null; a null bean leaves the row unbound and reads as unchecked.
     */
    public final QueryLiveGoodsListBean.KnowledgeGoods goods;
    public KnowledgeItemListener listener;

    public KnowledgeItemAdapter(QueryLiveGoodsListBean.KnowledgeGoods goods) {
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeItemVH holder, int position) {
        // Without a bean there is nothing to show, so the views are left as they are.
        if (goods == null) {
            return;
        }
        // An exception from any step is logged and ends the bind there, so later views may stay
        // unset.
        try {
            // Position 0 displays as "1".
            holder.indexView.setText(String.valueOf(getPosition() + 1));

            ImageLoader.with(holder.imageView).load(goods.getPicture()).into(holder.imageView);

            holder.speakingView.setVisibility(isChecked() ? View.VISIBLE : View.GONE);

            holder.titleView1.setText(goods.getTitle());
            holder.titleView2.setText(goods.getGoodsName());
            // The click handler is set again on every bind and reads readOnly and listener at tap
            // time, not at bind time.
            holder.itemView.setOnClickListener(v -> onItemClick(v));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @NonNull
    @Override
    public KnowledgeItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KnowledgeItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_recycler_item_goods_knowledge, parent, false));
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
    private void onItemClick(View v) {
        // readOnly only blocks the callback; the click is still tracked below.
        if (listener != null && !readOnly) {
            listener.onKnowledgeItemClick(goods);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(KnowledgeItemListener listener) {
        this.listener = listener;
    }
}
