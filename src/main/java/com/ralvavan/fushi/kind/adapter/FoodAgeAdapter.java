/*
 * Supplies one section of a vlayout DelegateAdapter page that shows every age item inside a single
 * row. setAgeItems replaces the stored list and triggers a refresh. getItemCount then reports one
 * row when the list has items and none when it is empty, so an empty section takes no space.
 * onBindViewHolder hands the whole list to one FoodAgeHolder, built on an inflated BaseItemView
 * with a fixed title string.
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
import com.ralvavan.fushi.home.food.bottom.data.AgeItemBean;
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView;
import com.ralvavan.fushi.kind.adapter.viewholder.FoodAgeHolder;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class FoodAgeAdapter extends DelegateAdapter.Adapter<FoodAgeHolder>{

    /**
     * Refilled by setAgeItems and passed as a whole to the holder on each bind.
     */
    public final ArrayList<AgeItemBean> ageItems = new ArrayList<>();
    public final Context context;

    public FoodAgeAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // All items collapse into one row, so three items give a count of 1 and zero items give 0.
        if (ageItems.size() > 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull FoodAgeHolder holder, int position) {
        // Position is always 0 because the count never exceeds 1, and the holder gets this live
        // list rather than a copy.
        holder.bindItems(ageItems);
    }

    @NonNull
    @Override
    public FoodAgeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs the layout's root view to be a BaseItemView, otherwise it throws
        // ClassCastException.
        BaseItemView view = (BaseItemView) LayoutInflater.from(context).inflate(R.layout.fushi_home_item_layout, parent, false);
        return new FoodAgeHolder(view, "\u6708\u9f84");
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setAgeItems(List<AgeItemBean> ageItems) {
        // Clearing first means a call with an empty list leaves the section empty and hidden.
        this.ageItems.clear();
        if (ageItems.size() > 0) {
            this.ageItems.addAll(ageItems);
        }
        // A full refresh is used because the row count can switch between 0 and 1.
        notifyDataSetChanged();
    }

}
