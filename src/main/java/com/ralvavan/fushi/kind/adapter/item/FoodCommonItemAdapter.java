/*
 * Lists common items as one cell per item in an inner RecyclerView. setCommonItems copies the new
 * data into the adapter's own list and refreshes. Cells are inflated from the common cell layout
 * into FoodCommonItemHolder. onBindViewHolder hands the item at each position to the holder's bind
 * method.
 */
package com.ralvavan.fushi.kind.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.fushi.home.food.bottom.data.CommonItemBean;
import com.ralvavan.fushi.kind.adapter.item.viewholder.FoodCommonItemHolder;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class FoodCommonItemAdapter extends RecyclerView.Adapter<FoodCommonItemHolder> {

    public final LayoutInflater inflater;
    /**
     * The adapter's own copy: later changes to the list passed to setCommonItems do not reach it.
     */
    public final ArrayList<CommonItemBean> commonItems = new ArrayList<>();

    public FoodCommonItemAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One cell per item, so three items produce three cells.
        return commonItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FoodCommonItemHolder holder, int position) {
        // Position stays within range because the count equals the list size.
        holder.bind(commonItems.get(position));
    }

    @NonNull
    @Override
    public FoodCommonItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same cell layout as the pabulum cells.
        View inflate = inflater.inflate(R.layout.fushi_home_bottom_item_cell_common, parent, false);
        return new FoodCommonItemHolder(inflate);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setCommonItems(ArrayList<CommonItemBean> commonItems) {
        this.commonItems.clear();
        // Null or empty input ends with no cells.
        if (commonItems != null && commonItems.size() > 0) {
            this.commonItems.addAll(commonItems);
        }
        // Full refresh, because the whole list may have been replaced.
        notifyDataSetChanged();
    }

}
