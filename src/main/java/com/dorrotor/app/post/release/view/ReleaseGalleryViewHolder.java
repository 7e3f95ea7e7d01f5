/*
 * Holds the views of one cell in the post image grid and forwards taps on the image to a
 * PostImageListener along with the cell's position. The views are looked up once, in the
 * constructor. bind must be called for each displayed item to record the position and attach the
 * click handler.
 */
package com.dorrotor.app.post.release.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.postimage.PostImageListener;

public class ReleaseGalleryViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener
{

    public ImageView imageView;

    public LinearLayout deleteLayout;

    public TextView durationView;

    public TextView addPictureView;

    /**
     * Set only by bind, so until bind runs it keeps its default or previous value.
     */
    public int position;

    public PostImageListener clickListener;

    public ReleaseGalleryViewHolder(View itemView, PostImageListener listener) {
        super(itemView);
        initViews();

        clickListener = listener;
    }

    public void bind(int position) {
        this.position = position;

        imageView.setOnClickListener(this);
    }

    public final void initViews() {
        imageView = itemView.findViewById(R.id.post_img);
        deleteLayout = itemView.findViewById(R.id.post_ll_del);
        durationView = itemView.findViewById(R.id.post_tv_duration);
        addPictureView = itemView.findViewById(R.id.post_tv_content_add_picture);
    }

    public void setDurationVisible(final boolean isShow) {
        if (isShow) {
            durationView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the duration's space in the cell layout.
            durationView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener the click is still tracked, but nothing is dispatched.
        if (clickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Only imageView registers this handler, so other views in the cell never reach this
        // branch.
        if (v.getId() == R.id.post_img) {
            clickListener.onImageClicked(position);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
