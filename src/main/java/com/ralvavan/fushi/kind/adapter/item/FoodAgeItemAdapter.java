/*
 * Lists age items as one cell per item in an inner RecyclerView. setAgeItems copies a new list
 * into the adapter and refreshes everything. onCreateViewHolder inflates the age cell layout into
 * a FoodAgeItemHolder, and onBindViewHolder passes the item at each position to that holder's
 * bind.
 */
package com.ralvavan.fushi.kind.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.fushi.home.food.bottom.data.AgeItemBean;
import com.ralvavan.fushi.kind.adapter.item.viewholder.FoodAgeItemHolder;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class FoodAgeItemAdapter extends RecyclerView.Adapter<FoodAgeItemHolder> {

    public final LayoutInflater inflater;
    /**
     * Filled only by copying in setAgeItems; the item count follows its size directly.
     */
    public final ArrayList<AgeItemBean> ageItems = new ArrayList<>();

    public FoodAgeItemAdapter(Context context){
        // Inflater is created once from the constructor's context and reused for every cell.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return ageItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FoodAgeItemHolder holder, int position) {
        // Position ranges from 0 to size minus 1 because getItemCount returns the list size.
        AgeItemBean ageItem = ageItems.get(position);
        holder.bind(ageItem);
    }

    @NonNull
    @Override
    public FoodAgeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View baseItemView = inflater.inflate(R.layout.fushi_home_item_age_cell, parent, false);
        return new FoodAgeItemHolder(baseItemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAgeItems(ArrayList<AgeItemBean> ageItems){
        this.ageItems.clear();
        // A null or empty argument leaves zero cells after the clear.
        if (ageItems != null && ageItems.size() > 0) {
            this.ageItems.addAll(ageItems);
        }
        // Full refresh, so every visible cell rebinds.
        notifyDataSetChanged();
    }
}
