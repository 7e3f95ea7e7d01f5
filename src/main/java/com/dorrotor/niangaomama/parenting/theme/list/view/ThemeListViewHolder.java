/*
 * Shows one theme row whose image is looked up once in the constructor. When tapped, the image
 * reports the row's stored position to an IndexListener. bind stores that position and attaches
 * the click listener, so taps do nothing until bind has run, and each click is also passed to
 * SensorsDataAutoTrackHelper.
 */
package com.dorrotor.niangaomama.parenting.theme.list.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.listener2.IndexListener;

public class ThemeListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public ImageView themeImage;

    public int position;

    public IndexListener listener;

    public ThemeListViewHolder(View itemView, IndexListener listener) {
        super(itemView);
        this.listener = listener;
        findViews();
    }

    public final void attachClickListener() {
        themeImage.setOnClickListener(this);
    }

    /**
     * The position is stored rather than read from the holder at click time. After items move, the
     * reported index is whatever the last bind call passed.
     */
    public void bind(int position) {
        this.position = position;
        attachClickListener();
    }

    public final void findViews() {
        themeImage = itemView.findViewById(R.id.iv_theme);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_theme) {
            listener.onIndexSelected(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
