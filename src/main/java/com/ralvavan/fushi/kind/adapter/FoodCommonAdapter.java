/*
 * Supplies one section of a vlayout DelegateAdapter page that shows the common item list as a
 * single row. setCommonItems swaps in new data and refreshes. getItemCount turns any non-empty
 * list into exactly one row, and onBindViewHolder passes the whole list to one FoodCommonHolder.
 * The holder is created on the shared BaseItemView layout with a fixed title string.
 */
package com.ralvavan.fushi.kind.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.fushi.home.food.bottom.data.CommonItemBean;
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView;
import com.ralvavan.fushi.kind.adapter.viewholder.FoodCommonHolder;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class FoodCommonAdapter extends DelegateAdapter.Adapter<FoodCommonHolder>{

    /**
     * Refilled by setCommonItems and handed whole to the holder when binding.
     */
    public final ArrayList<CommonItemBean> commonItems = new ArrayList<>();
    public final Context context;

    public FoodCommonAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // For example, five items give 1 row and an empty list gives 0, which removes the section
        // from the page.
        if (commonItems.size() > 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Linear helper stacks the single row in the page's vertical flow.
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull FoodCommonHolder holder, int position) {
        // Called only for position 0, because the count is at most 1.
        holder.bindItems(commonItems);
    }

    @NonNull
    @Override
    public FoodCommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same root layout as the other sections; its root must be a BaseItemView for the cast to
        // succeed.
        BaseItemView baseItemView = (BaseItemView) LayoutInflater.from(context).inflate(R.layout.fushi_home_item_layout, parent, false);
        return new FoodCommonHolder(baseItemView, "\u5e38\u89c1\u8f85\u98df");
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCommonItems(List<CommonItemBean> commonItems) {
        this.commonItems.clear();
        // A null or empty argument leaves the list cleared, so getItemCount returns 0 and the
        // section disappears.
        if (commonItems != null && commonItems.size() > 0) {
            this.commonItems.addAll(commonItems);
        }
        // Full refresh, since the row count may change between 0 and 1.
        notifyDataSetChanged();
    }

}
