/*
 * Holds one album row's views, which are looked up once in the constructor, and turns a tap on the
 * row background into a listener call with the last bound position. The adapter calls bindPosition
 * and the setters on every bind, and the setters rely on initViews having already run.
 */
package com.dorrotor.app.post.gallery.albums.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.listeners.ProgressListener;

public class AlbumsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView nameView, amountView;
    public LinearLayout backgroundLayout;
    public ImageView coverView;
    /**
     * The adapter position from the last bindPosition call, reported to the listener on click.
     */
    public int position;

    public ProgressListener listener;

    public AlbumsViewHolder(View itemView, ProgressListener listener) {
        super(itemView);
        this.listener = listener;
        initViews();
    }

    public ImageView getCover() {
        return coverView;
    }

    /**
     * Registers this holder as the background's click listener again on every bind.
     */
    public void bindPosition(int position) {
        this.position = position;
        this.backgroundLayout.setOnClickListener(this);
    }

    public final void initViews() {
        this.nameView = itemView.findViewById(R.id.tv_gallery_name);
        this.backgroundLayout = itemView.findViewById(R.id.ll_gallery_bg);
        this.coverView = itemView.findViewById(R.id.iv_gallery_cover);
        this.amountView = itemView.findViewById(R.id.tv_gallery_amount);
    }

    public void setAmount(int amount) {
        this.amountView.setText(String.valueOf(amount));
    }

    public void setName(String name) {
        // The name goes through nullToEmpty before it reaches setText.
        this.nameView.setText(TextViewUtils.nullToEmpty(name));
    }

    /**
     * Sets the background's selected state, which the adapter uses to mark the current album.
     */
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            backgroundLayout.setSelected(true);
        } else
            backgroundLayout.setSelected(false);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the background view triggers the listener, and every click is then passed to
        // analytics tracking.
        if (view.getId() == R.id.ll_gallery_bg) {
            listener.onProgress(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
