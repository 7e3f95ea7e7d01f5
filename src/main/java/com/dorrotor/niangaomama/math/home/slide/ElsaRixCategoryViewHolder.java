/*
 * Holds the views of one category row, together with the position and category id stored by the
 * adapter's latest bind. Taps pass through ThrottledClickListener and are forwarded, with those
 * two values, to the listener the adapter sets.
 */
package com.dorrotor.niangaomama.math.home.slide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import click.ThrottledClickListener;

public class ElsaRixCategoryViewHolder extends RecyclerView.ViewHolder {

    public ImageView categoryImage;
    public FrameLayout starLockZone;
    public ImageView lockIcon;
    public LottieAnimationView lottieView;
    public int position;
    public long categoryId;
    public ElsaRixCategoryViewHolder.OnItemClickListener itemClickListener;

    public ElsaRixCategoryViewHolder(View itemView) {
        super(itemView);

        // The position and id are read when the click happens, so the listener gets the latest
        // bound values. With no listener set, the tap is ignored.
        itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(position, categoryId);
                }
            }
        });

    }

    public void setOnItemClickListener(ElsaRixCategoryViewHolder.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long categoryId);
    }
}
