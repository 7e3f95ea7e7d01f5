/*
 * Lists pabulum items as one cell per item in an inner RecyclerView. setPabulumItems copies a new
 * list into the adapter and refreshes. onCreateViewHolder inflates the common cell layout into
 * FoodPabulumItemHolder, and onBindViewHolder passes each position's item to that holder.
 */
package com.ralvavan.fushi.kind.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.fushi.home.food.bottom.data.PabulumItemBean;
import com.ralvavan.fushi.kind.adapter.item.viewholder.FoodPabulumItemHolder;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class FoodPabulumItemAdapter extends RecyclerView.Adapter<FoodPabulumItemHolder> {

    public final LayoutInflater inflater;
    /**
     * The adapter's own list, emptied and refilled by setPabulumItems; its size is the cell count.
     */
    public final ArrayList<PabulumItemBean> pabulumItems = new ArrayList<>();

    public FoodPabulumItemAdapter(Context context){
        // Inflater is built once from the constructor's context and reused for every cell.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return pabulumItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FoodPabulumItemHolder holder, int position) {
        // The count equals the list size, so the position index is always valid.
        holder.bind(pabulumItems.get(position));
    }

    @NonNull
    @Override
    public FoodPabulumItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the common cell layout rather than a dedicated pabulum layout.
        View baseItemView = inflater.inflate(R.layout.fushi_home_bottom_item_cell_common, parent, false);
        return new FoodPabulumItemHolder(baseItemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPabulumItems(ArrayList<PabulumItemBean> pabulumItems) {
        this.pabulumItems.clear();
        // Null or empty input leaves the list cleared and shows no cells.
        if (pabulumItems != null && pabulumItems.size() > 0) {
            this.pabulumItems.addAll(pabulumItems);
        }
        // Full refresh, because the whole list may differ.
        notifyDataSetChanged();
    }
}
