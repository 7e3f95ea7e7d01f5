/*
 * Shows an optional section title row in a vlayout list. setTitleInfo sets the text, whether the
 * row exists and its background color resource in one call, then refreshes. The single
 * TitleViewHolder looks up its TextView once at construction and is re-bound with the stored title
 * and color.
 */
package com.ralvavan.fushi.home.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

/**
 * 模块标题
 */
public class ModuleTitleAdapter extends DelegateAdapter.Adapter<ModuleTitleAdapter.TitleViewHolder> {

    public final Context context;
    public String title;
    public boolean visible;
    /**
     * A color resource id resolved with ContextCompat at bind time, defaulting to the base white
     * color resource.
     */
    public int backgroundColor = R.color.base_whiteFFF;

    public ModuleTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Hidden until setTitleInfo passes visible as true; setting the title text alone does not
        // make the row appear.
        return visible ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        holder.titleView.setText(title);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fushi_item_food_module_title, parent, false);
        return new TitleViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTitleInfo(String title, boolean visible, int backgroundColor) {
        this.title = title;
        this.visible = visible;
        this.backgroundColor = backgroundColor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }


    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            bindView(itemView);
        }

        /**
         * Called from the constructor so titleView is set before any bind; the layout must contain
         * a view with id titleView, or binding throws on a null view.
         */
        public final void bindView(View itemView) {
            titleView = itemView.findViewById(R.id.titleView);
        }

    }

}
