/*
 * Renders a list of tag articles as a vlayout section of single-column rows. Each row is inflated
 * from the article item layout and filled by KnowArticleViewHolder.bindTag. Data arrives through
 * setItems, and a null list counts as zero rows.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.KnowTagBean;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.holder.KnowArticleViewHolder;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class KnowArticleAdapter extends DelegateAdapter.Adapter<KnowArticleViewHolder> {

    public Context context;
    public List<KnowTagBean> items;

    public KnowArticleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counting null as zero lets the adapter be registered before any data exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    /**
     * A plain LinearLayoutHelper with no margins or dividers stacks one item per row.
     */
    public LayoutHelper createLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(KnowArticleViewHolder holder, int position) {
        // The position is assumed valid for the current list, so the list must not shrink without
        // the adapter being notified.
        holder.bindTag(items.get(position));
    }

    @Override
    public KnowArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the adapter's context, which it uses for image loading and
        // read-count formatting.
        View itemView = LayoutInflater.from(context).inflate(R.layout.parenting_know_item_article, parent, false);
        return new KnowArticleViewHolder(itemView, context);
    }

    /**
     * The reference is stored without triggering a redraw, so the caller has to notify the adapter
     * afterwards.
     */
    public void setItems(List<KnowTagBean> items) {
        this.items = items;
    }
}
