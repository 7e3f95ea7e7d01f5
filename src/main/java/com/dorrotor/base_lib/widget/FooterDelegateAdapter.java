/*
 * Single-row "end of list" footer for a vlayout DelegateAdapter. The item count is 1 or 0
 * depending on footerVisible, so hiding the footer removes the row instead of leaving an empty
 * one. The row is inflated from a fixed layout and needs no binding.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.base.FooterViewHolder;
import com.ralvavan.niangaomama.R;

/**
 * 列表底部的“到底了”一行，可显示或隐藏。
 */
public class FooterDelegateAdapter extends DelegateAdapter.Adapter<FooterViewHolder> {

    private final Context context;
    private boolean footerVisible;

    public FooterDelegateAdapter(Context context) {
        this.context = context;
    }

    public void setFooterVisible(boolean visible) {
        // Notifies only on a real change, so repeated calls with the same value do not rebind the
        // list.
        if (footerVisible != visible) {
            footerVisible = visible;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return footerVisible ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The single row is laid out in a plain linear section of the vlayout.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public FooterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_item_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FooterViewHolder holder, int position) {
    }
}
