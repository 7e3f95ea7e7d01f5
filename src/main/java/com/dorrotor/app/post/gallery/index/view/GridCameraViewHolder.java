/*
 * Holder for the camera tile of the gallery grid: it looks up the container view once, then sends
 * its clicks to the ActionListener's onAction. The constructor runs findViews before
 * bindClickListener because the latter uses the field that findViews fills.
 */
package com.dorrotor.app.post.gallery.index.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.action.ActionListener;

public class GridCameraViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public LinearLayout cameraContainer;

    public ActionListener listener;

    public GridCameraViewHolder(View itemView, ActionListener listener) {
        super(itemView);
        this.listener = listener;
        findViews();
        bindClickListener();
    }

    public final void bindClickListener() {
        cameraContainer.setOnClickListener(this);
    }

    public final void findViews() {
        cameraContainer = itemView.findViewById(R.id.ll_camera_container);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener the click is only passed to the tracking helper; each exit path calls
        // that helper once.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Only the container registers this handler, so this check matches the clicks this holder
        // receives.
        if (v.getId() == R.id.ll_camera_container) {
            listener.onAction();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
