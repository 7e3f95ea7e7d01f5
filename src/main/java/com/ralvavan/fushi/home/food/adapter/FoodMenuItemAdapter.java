/*
 * Plain RecyclerView adapter for the dishes of one calendar menu. setFoodMenu stores the menu,
 * takes its detail list and a highlighted flag, and every row is bound with the whole list, its
 * position and that flag.
 */
package com.ralvavan.fushi.home.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.dalverix.FoodMenuBean;
import com.dorrotor.base_lib.net.res.dalverix.FoodMenuDetail;
import com.ralvavan.fushi.home.food.viewholder.FoodMenuItemHolder;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class FoodMenuItemAdapter extends RecyclerView.Adapter<FoodMenuItemHolder> {

    public final Context context;
    public FoodMenuBean foodMenu;
    public List<FoodMenuDetail> details;
    public boolean highlighted;

    public FoodMenuItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Both fields must be set; before setFoodMenu is called, or when the menu's detail list is
        // null, no rows are shown.
        if (foodMenu == null || details == null) {
            return 0;
        } else {
            return details.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FoodMenuItemHolder holder, int position) {
        // The same highlighted value applies to every row of this menu.
        holder.bindMenu(details, position, highlighted);
    }

    @NonNull
    @Override
    public FoodMenuItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fushi_item_food_menu_item, parent, false);
        return new FoodMenuItemHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFoodMenu(FoodMenuBean foodMenu, boolean highlighted) {
        this.foodMenu = foodMenu;
        this.highlighted = highlighted;
        // foodMenu must not be null, because its detail list is read directly.
        this.details = foodMenu.getDetailList();
        notifyDataSetChanged();
    }

}
