/*
 * Puts exactly one fixed row, inflated from the top line layout, into a vlayout list. The row
 * carries no data, so binding does nothing and the holder only wraps the view.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.niangaomama.search.R;

public class TopLineAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public TopLineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new linear helper is returned on each call, giving the single row its own
        // single-column section.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_item_top_line, parent, false);
        return new TopLineViewHolder(view);
    }

    /**
     * Nothing to bind, because the row's content comes entirely from its layout file.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the search returned.
        return 1;
    }


    /**
     * An inner, non-static class, so each instance holds a reference to its enclosing adapter.
     */
    public class TopLineViewHolder extends RecyclerView.ViewHolder {

        TopLineViewHolder(View itemView) {
            super(itemView);
        }
    }
}
