/*
 * Wraps one RecyclerView row view and keeps the context that built it, that same view again as
 * convertView, and an initially empty SparseArray of views keyed by int; create only calls the
 * constructor.
 */
package com.dorrotor.base_lib.widget.recycleview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View   convertView;
    public SparseArray<View> views;

    public static ViewHolder create(Context context, View view) {
        return new ViewHolder(context, view);
    }

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        this.views = new SparseArray<View>();
    }

}
