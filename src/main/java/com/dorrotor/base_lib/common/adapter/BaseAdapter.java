/*
 * Turns a list of RecyclerItem entries into one vlayout section. Each item gives a layout type,
 * LayoutTypes maps it to a compact view-type index, and the same index is mapped back to a layout
 * resource when a holder is inflated. The item then binds that holder itself. getItemViewType and
 * onBindViewHolder read items directly, so setItems must run before the section is shown. The
 * enabled flag hides the whole section without dropping the list.
 */
package com.dorrotor.base_lib.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.LayoutTypes;
import adapter.RecyclerItem;

public class BaseAdapter extends DelegateAdapter.Adapter<BaseHolder> {
    public List<RecyclerItem> items;
    public final Context context;
    public final LayoutHelper layoutHelper;
    public boolean enabled = true;

    public BaseAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    /**
     * Creates the backing list on first use, then returns a copy, so edits to the returned list
     * never reach the adapter.
     */
    public List<RecyclerItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return new ArrayList<>(items);
    }

    public void setItems(List<RecyclerItem> items) {
        // Copies the caller's list, so later edits to it are not seen until setItems runs again; a
        // null argument throws.
        this.items = new ArrayList<>(items);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the list, or a layout type that LayoutTypes fails to map, falls back to
        // the parent's default view type after the stack trace is printed.
        if (position < items.size()) {
            try {
                int viewId = items.get(position).getLayoutType();
                return LayoutTypes.getInstance().layoutTypeToIndex(viewId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        items.get(position).bindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the index made in getItemViewType, so it is turned back into a layout
        // resource before inflating.
        View itemView = LayoutInflater.from(context).inflate(LayoutTypes.getInstance().indexToLayoutType(viewType), parent, false);
        return new BaseHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // While disabled, the count is zero, so the section is hidden but items are kept for when
        // it is enabled again.
        return enabled ? CollectionUtils.sizeOf(items) : 0;
    }
}
