/*
 * Holder for one image cell of the gallery grid, with a thumbnail view and a selector view. On
 * each bind the adapter calls reset, bindPosition and setSelected; bindPosition records the folder
 * index and installs this holder as the click handler of both views. A click on the selector
 * reports onItemSelected and a click on the thumbnail reports onItemChanged, both with that index.
 * Selection is shown only through the selector view's selected state.
 */
package com.dorrotor.app.post.gallery.index.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.action.ActionListener;

public class GridGalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ActionListener listener;

    public ImageView image;
    public ImageView selectorView;

    /**
     * Folder index of the bound image, already offset for the camera tile; it stays 0 until the
     * first bindPosition.
     */
    public int position;

    public GridGalleryViewHolder(View itemView, ActionListener listener) {
        super(itemView);
        this.listener = listener;
        findViews();
    }

    public ImageView getImage() {
        return image;
    }

    public void reset() {
        setSelected(false);
    }

    public void bindPosition(int position) {
        this.position = position;
        // Handlers are attached on bind; the handler is this same holder each time, so rebinding
        // just reattaches it.
        selectorView.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    public final void findViews() {
        selectorView = itemView.findViewById(R.id.iv_selector);
        image = itemView.findViewById(R.id.iv);
    }

    public void setSelected(boolean isSelected) {
        selectorView.setSelected(isSelected);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();

        // Without a listener the click is tracked and otherwise ignored.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (viewId == R.id.iv_selector) {
            listener.onItemSelected(position);
        } else if (viewId == R.id.iv) {
            listener.onItemChanged(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
