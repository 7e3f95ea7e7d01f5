/*
 * Adds a single "load more" row below a seaview list. Its text and arrow share one colour from
 * componentData. Tapping the row calls onReset on the list adapter given at construction, then
 * sets hideLoadMore so getItemCount drops to zero and the row disappears. The row's layout helper,
 * built once and cached, sets padding and the componentData border colour as its background.
 */
package com.ralvavan.niangaomama.synetro.component.seaview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.MicroSeaViewListBean;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemSeaviewMoreBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import click.ThrottledClickListener;

public class MicroSeaViewLoadMoreAdapter extends BaseMicroAdapter<MicroSeaViewListBean, MicroSeaViewLoadMoreViewHolder> {

    /**
     * Once set to true by a click it is never cleared here, so the row stays hidden for the life
     * of the adapter.
     */
    public boolean hideLoadMore = false;
    public Drawable arrowDrawable;
    public BaseMicroAdapter targetAdapter; //点击后需要重置的列表

    public MicroSeaViewLoadMoreAdapter(Context context, MicroSeaViewListBean componentData, BaseMicroAdapter adapter) {
        super(context, componentData);
        targetAdapter = adapter;

        // The arrow is wrapped once here and retinted on each bind; if the drawable cannot be
        // loaded, no icon is set.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.library_micro_layout_recycler_item_seaview_more_arrow);
        if (drawable != null) {
            arrowDrawable = DrawableCompat.wrap(drawable);
        }
    }

    @NonNull
    @Override
    public MicroSeaViewLoadMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LibraryMicroLayoutRecyclerItemSeaviewMoreBinding binding = LibraryMicroLayoutRecyclerItemSeaviewMoreBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MicroSeaViewLoadMoreViewHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MicroSeaViewLoadMoreViewHolder holder, int position) {
        //文字显示与颜色
        holder.binding.text.setVisibility(hideLoadMore ? View.GONE : View.VISIBLE);
        // An empty colour string becomes "#FFFCA855", and the same value is passed as the int
        // fallback, so both paths give that colour.
        int cWord = ColorUtils2.parseColorOr(!TextUtils.isEmpty(componentData.getLoadMoreWordColor()) ? componentData.getLoadMoreWordColor() : "#FFFCA855", 0xFFFCA855);
        holder.binding.text.setTextColor(cWord);

        if (null != arrowDrawable) {
            arrowDrawable.setTint(cWord);
            holder.binding.icon.setImageDrawable(arrowDrawable);
        }

        // Each bind replaces the listener; clicks go through onThrottledClick.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The target list is reset first; then the row hides itself and
                // notifyDataSetChanged makes RecyclerView read the new count of zero.
                targetAdapter.onReset();
                hideLoadMore = true;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row counts as one item until hideLoadMore is set.
        return hideLoadMore ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built on the first call and then returned for every later call, with 10dp
        // side padding, 4dp top and bottom padding, and the border colour as its background
        // (0xFFFCA855 as the fallback).
        if (layoutHelper == null) {
            LinearLayoutHelper linear = new LinearLayoutHelper();
            int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
            linear.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp), verticalPadding,
                    context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp), verticalPadding);
            linear.setBgColor(ColorUtils2.parseColorOr(componentData.getBorderColor(), 0xFFFCA855));
            layoutHelper = linear;
        }
        return layoutHelper;
    }

}
