/*
 * Shows the recommendations as one vlayout row that holds a horizontal RecyclerView. The row
 * exists only while the recommendation list is non-empty. Binding the row passes the whole list to
 * a nested DetailRecommendItemAdapter, which draws one card per recommendation. The click listener
 * given to this adapter goes straight to every card, so taps reach OnRecommendClickListener
 * without passing through this class.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.widget.recycleview.HorizontalEmptyDecoration;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * Row with view type 4 among the detail page's section adapters.
 */
public class DetailRecommendAdapter extends DelegateAdapter.Adapter<DetailRecommendAdapter.DetailRecommendViewHolder> {

    public Context context;

    public List<NodeRecommendRes> recommendList;
    public OnRecommendClickListener listener;

    public DetailRecommendAdapter(Context context, OnRecommendClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @NonNull
    @Override
    public DetailRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.parenting_adapter_parent_channel_detail_recommend, parent, false);
        // The outer listener is handed to the holder, which passes it on to the nested item
        // adapter.
        return new DetailRecommendViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailRecommendViewHolder holder, int position) {
        // Position is ignored because the single row carries the full list.
        holder.bind(recommendList);
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public int getItemCount() {
        // Zero rows for an empty list, so the horizontal list is never shown empty.
        return ListUtils.isCollectionEmpty(recommendList) ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public class DetailRecommendViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView;
        public final DetailRecommendItemAdapter itemAdapter;

        public DetailRecommendViewHolder(View itemView, OnRecommendClickListener itemListener) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_list_parent_channel_detail);

            // Horizontal linear layout, so the cards scroll sideways inside the one vertical row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            // Each holder owns its own item adapter, created once and reused on every bind.
            itemAdapter = new DetailRecommendItemAdapter(itemView.getContext(), itemListener);

            recyclerView.setAdapter(itemAdapter);

            // Spacing for the cards; both values are given in dp and converted to pixels.
            recyclerView.addItemDecoration(new HorizontalEmptyDecoration(
                    DensityUtils.intDpToPx(5),
                    DensityUtils.intDpToPx(30)));
        }

        /**
         * Replaces the nested list and redraws every card, since no finer change data is kept.
         */
        public void bind(List<NodeRecommendRes> list) {
            itemAdapter.setItems(list);
            itemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Only stores the list; the caller must notify this adapter so getItemCount and the row
     * update.
     */
    public void setRecommendList(List<NodeRecommendRes> recommendList) {
        this.recommendList = recommendList;
    }

    public interface OnRecommendClickListener {
        void onRecommendClick(NodeRecommendRes recommend);
    }
}
