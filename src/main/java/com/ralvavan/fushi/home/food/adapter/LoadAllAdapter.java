/*
 * Adds an optional single footer row to a vlayout list, present only while loadAll is true and
 * tinted with a color resource supplied alongside it. setLoadAll changes both and refreshes, so
 * showing or hiding the row takes one call.
 */
package com.ralvavan.fushi.home.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

/**
 * 加载全部
 */
public class LoadAllAdapter extends DelegateAdapter.Adapter<LoadAllAdapter.LoadAllViewHolder> {

    public final Context context;

    /**
     * This is a color resource id, not a color value; onBindViewHolder resolves it through
     * ContextCompat, so a raw ARGB int here would fail as an unknown resource.
     */
    public int colorRes = R.color.base_f5f5f5;

    public boolean loadAll;

    public LoadAllAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return loadAll ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull LoadAllViewHolder holder, int position) {
        // The color is resolved again at every bind, so a new colorRes shows after the refresh
        // from setLoadAll.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    @NonNull
    @Override
    public LoadAllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fushi_item_load_all, parent, false);
        return new LoadAllViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLoadAll(boolean loadAll, int colorRes) {
        this.loadAll = loadAll;
        this.colorRes = colorRes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }


    /**
     * Holds no views of its own; all binding acts on itemView.
     */
    public static class LoadAllViewHolder extends RecyclerView.ViewHolder {

        public LoadAllViewHolder(View itemView) {
            super(itemView);
        }

    }

}
