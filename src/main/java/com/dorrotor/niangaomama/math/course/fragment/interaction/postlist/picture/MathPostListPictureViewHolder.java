/*
 * Shows one image of a post's horizontal strip and, on tap, reports its index and the full URL
 * list through listener.onListLoaded. This is the same call the single-image tap in
 * MathPostListViewHolder makes with index 0. Position and list are overwritten on every bind,
 * because the holder is recycled.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction.postlist.picture;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.playback2.PlaybackListener;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

/**
 * 多图子Item
 */
public class MathPostListPictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView picture;
    public int position;
    public List<String> pictures;
    public final PlaybackListener listener;

    public MathPostListPictureViewHolder(View root, PlaybackListener listener) {
        super(root);
        this.listener = listener;
        initView();
    }

    /**
     * The click reads the values stored here. For example, the third image in a list of four
     * stores position 2, and a tap reports 2 with all four URLs.
     */
    public void bind(int position, List<String> pictures) {
        this.position = position;
        this.pictures = pictures;
        ImageLoader.with(itemView.getContext()).load(pictures.get(position)).apply(
                ImageOptions.picture(itemView.getContext())).into(picture);
    }

    public final void initView() {
        picture = itemView.findViewById(R.id.iv_component_sign_logs);
        // Only this image view is clickable; the rest of the item root is not registered.
        picture.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener, the tap is only tracked and nothing is reported.
        if (listener == null) {
            //无监听时仅追踪点击
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_component_sign_logs) {
            listener.onListLoaded(position, pictures);
        }
        // Tracking runs after the report for every tap that reaches this point.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
