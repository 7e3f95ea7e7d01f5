/*
 * Supplies one section of a vlayout DelegateAdapter page that shows the pabulum item list as a
 * single row. setPabulumItems replaces the stored data and refreshes. getItemCount maps any
 * non-empty list to one row, and onBindViewHolder gives that list to a single FoodPabulumHolder.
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
import com.ralvavan.fushi.home.food.bottom.data.PabulumItemBean;
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView;
import com.ralvavan.fushi.kind.adapter.viewholder.FoodPabulumHolder;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class FoodPabulumAdapter extends DelegateAdapter.Adapter<FoodPabulumHolder>{

    /**
     * Replaced through setPabulumItems and read whole by onBindViewHolder.
     */
    public final ArrayList<PabulumItemBean> pabulumItems = new ArrayList<>();
    public final Context context;

    public FoodPabulumAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Whole list becomes one row: four items give 1, an empty list gives 0, and the section
        // then occupies no space.
        if (pabulumItems.size() > 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Linear helper lays the single row out vertically within the page.
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull FoodPabulumHolder holder, int position) {
        // Only position 0 exists, so the position argument is not needed.
        holder.bindItems(pabulumItems);
    }

    @NonNull
    @Override
    public FoodPabulumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Root of the inflated layout must be a BaseItemView or the cast fails.
        BaseItemView view = (BaseItemView) LayoutInflater.from(context).inflate(R.layout.fushi_home_item_layout, parent, false);
        return new FoodPabulumHolder(view, "\u8425\u517b\u529f\u80fd");
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPabulumItems(List<PabulumItemBean> pabulumItems) {
        this.pabulumItems.clear();
        // Null and empty arguments both end with an empty list and a hidden section.
        if (pabulumItems != null && pabulumItems.size() > 0) {
            this.pabulumItems.addAll(pabulumItems);
        }
        // Full refresh, because the count can flip between 0 and 1.
        notifyDataSetChanged();
    }

}
