/*
 * Lays out FoodKnow cards in a two-column grid with a bottom margin, binding each holder with the
 * full list and its position. setFoodKnows replaces the list and refreshes, and a null list shows
 * nothing.
 */
package com.ralvavan.fushi.home.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.net.res.dalverix.FoodKnow;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.fushi.home.food.viewholder.FoodKnowHolder;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * 吃饭小知识
 */
public class FoodKnowAdapter extends DelegateAdapter.Adapter<FoodKnowHolder> {

    public final Context context;

    public List<FoodKnow> foodKnows;

    public FoodKnowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return foodKnows == null ? 0 : foodKnows.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // With auto-expand off, a lone last item keeps its single-column width instead of
        // stretching across the row; for 5 items, the last row has one half-width card.
        gridLayoutHelper.setAutoExpand(false);
        // Converts 8dp to pixels for the space below the grid.
        gridLayoutHelper.setMarginBottom(ScreenUtils.intDpToPx(8));
        return gridLayoutHelper;
    }

    @Override
    public void onBindViewHolder(FoodKnowHolder holder, int position) {
        holder.bindData(foodKnows, position);
    }

    @NonNull
    @Override
    public FoodKnowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fushi_item_food_know, parent, false);
        return new FoodKnowHolder(itemView, context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFoodKnows(List<FoodKnow> foodKnows) {
        this.foodKnows = foodKnows;
        // Passing null hides the grid, because getItemCount treats null as empty.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }

}
