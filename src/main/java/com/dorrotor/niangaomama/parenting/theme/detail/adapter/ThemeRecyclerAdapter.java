/*
 * Lists theme posts as article rows in a vlayout DelegateAdapter, with one row per PostItemBean in
 * a caller-supplied list, laid out linearly. The caller replaces the list through setItems and
 * must then notify the adapter itself. setItems keeps the list reference rather than copying it,
 * so later changes to that list show up in the rows.
 */
package com.dorrotor.niangaomama.parenting.theme.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.holder.KnowArticleViewHolder;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class ThemeRecyclerAdapter extends DelegateAdapter.Adapter<KnowArticleViewHolder> {
    public Context context;

    public List<PostItemBean> items;

    public ThemeRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before the first setItems, shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * 默认linearLayout布局管理器
     *
     * @return LayoutHelper
     */
    public LayoutHelper createLinearLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        //设置布局管理器
        return createLinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(KnowArticleViewHolder holder, int position) {
        // position indexes straight into items, so the list must not shrink without a matching
        // notify call.
        holder.bindPost(items.get(position));
    }

    @Override
    public KnowArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.parenting_know_item_article, parent, false);
        return new KnowArticleViewHolder(view, context);
    }

    /**
     * 设置item项
     *
     * @param items item项
     */
    public void setItems(List<PostItemBean> items) {
        this.items = items;
    }
}
