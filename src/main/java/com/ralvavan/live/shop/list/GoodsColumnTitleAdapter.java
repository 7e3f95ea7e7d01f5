/*
 * Renders a one-row section header for a goods column in a vlayout list, showing the title
 * followed by the count in parentheses; GoodsColumnTitleAdapter creates a GoodsColumnTitleVH and
 * fills its single text view.
 */
package com.ralvavan.live.shop.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

/**
 * Notes：商品标题 Adapter
 *
 */

public class GoodsColumnTitleAdapter extends DelegateAdapter.Adapter<GoodsColumnTitleVH> {

    public String title;
    public int count;

    public GoodsColumnTitleAdapter(String title, int count) {
        this.title = title;
        this.count = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one row.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsColumnTitleVH holder, int position) {
        // With title "Milk" and count 3 this shows "Milk(3)"; both fields are read at bind time,
        // so changes appear on the next bind.
        holder.titleView.setText(TextViewUtils.nullToEmpty(title + "(" + count + ")"));
    }

    @NonNull
    @Override
    public GoodsColumnTitleVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsColumnTitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_recycler_item_goods_column_title, parent, false));
    }
}
