/*
 * Shows the detail title as a single vlayout text row. The row exists only while a non-empty title
 * is set, and the title is bound again on each bind.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

/**
 * Row with view type 1, the first of the detail page's section types.
 */
public class DetailTitleAdapter extends DelegateAdapter.Adapter<DetailTitleAdapter.DetailTitleViewHolder> {

    public Context context;

    /**
     * Null or empty means the row is left out.
     */
    public String title;

    public DetailTitleAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public DetailTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.parenting_adapter_parent_channel_detail_title, parent, false);
        return new DetailTitleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailTitleViewHolder holder, int position) {
        holder.bind(title);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        // An empty or null title gives zero rows, so no blank title row appears.
        return TextUtils.isEmpty(title) ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public class DetailTitleViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public DetailTitleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title_parent_channel_detail);
        }

        public void bind(String title) {
            // The null guard in nullToEmpty is kept even though the count check already skips
            // empty titles.
            titleView.setText(TextViewUtils.nullToEmpty(title));
        }
    }


    /**
     * Only stores the title; the caller must notify the adapter for the row to appear or change.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
