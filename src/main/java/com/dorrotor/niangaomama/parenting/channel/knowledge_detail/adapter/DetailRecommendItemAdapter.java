/*
 * Fills the horizontal recommendation list with one card per item, showing cover image, title and
 * page-view count. Items are set from DetailRecommendAdapter's row holder, which also triggers the
 * refresh. A card tap goes to the shared OnRecommendClickListener and is tracked with the card's
 * title, node id and position.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import app.exposure2.Tracker;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

/**
 * Plain RecyclerView adapter, not a vlayout section, because it lives inside the recommendation
 * row.
 */
public class DetailRecommendItemAdapter extends RecyclerView.Adapter<DetailRecommendItemAdapter.DetailRecommendItemVH> {

    public final Context context;

    public final DetailRecommendAdapter.OnRecommendClickListener listener;

    /**
     * Backing list passed in whole by setItems; positions index straight into it.
     */
    public List<NodeRecommendRes> items;

    public DetailRecommendItemAdapter(Context context, DetailRecommendAdapter.OnRecommendClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DetailRecommendItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.parenting_adapter_parent_channel_detail_recommend_item, parent, false);

        return new DetailRecommendItemVH(itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailRecommendItemVH holder, int position) {
        // The position is passed on so the click can be tracked with the card's place in the list.
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Count comes from ListUtils.sizeOf on the current list.
        return ListUtils.sizeOf(items);
    }

    /**
     * No notify here; DetailRecommendViewHolder.bind calls notifyDataSetChanged right after this.
     */
    public void setItems(List<NodeRecommendRes> items) {
        this.items = items;
    }

    public static class DetailRecommendItemVH extends RecyclerView.ViewHolder {

        public final ImageView cover;
        public final TextView titleView;
        public final TextView pageviewText;
        public final DetailRecommendAdapter.OnRecommendClickListener listener;

        public DetailRecommendItemVH(@NonNull View itemView, DetailRecommendAdapter.OnRecommendClickListener listener) {
            super(itemView);

            this.listener = listener;
            cover = itemView.findViewById(R.id.iv_cover_parent_channel_detail_recommend_item);
            titleView = itemView.findViewById(R.id.tv_title_parent_channel_detail_recommend_item);
            pageviewText = itemView.findViewById(R.id.tv_pv_parent_channel_detail_recommend_item);
        }

        public void bind(NodeRecommendRes recommend, int position) {
            // A missing or empty count shows as "0", so a card with no count reads "0次浏览".
            String coverUrl = recommend.getFrontCover();
            String title = recommend.getTitle();
            String pageviews = recommend.getPageviewNum();
            if (TextUtils.isEmpty(pageviews)) {
                pageviews = "0";
            }
            ImageLoader.with(itemView.getContext()).load(coverUrl).into(cover);
            // A null title is turned into text through nullToEmpty before display.
            titleView.setText(TextViewUtils.nullToEmpty(title));
            pageviewText.setText(String.format("%s次浏览", pageviews));

            // Set again on each bind so the click uses this bind's item and position.
            itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (listener != null) {
                        listener.onRecommendClick(recommend);
                        // Tracking runs only when a listener exists, after the click has been
                        // forwarded.
                        Tracker.PageTracker.trackRecommendClick(recommend.getTitle(), recommend.getNodeId(), position);
                    }
                }
            });
        }
    }

}
