/*
 * Holds one image cell, loads its URL through ImageLoader with the default options, and on tap
 * reports the cell's index together with the full URL list. The constructor wires the click
 * listener once, and each later bind call updates the stored position and list that the click
 * reports.
 */
package com.dorrotor.niangaomama.learn.index.record.component.item;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import common.callback.StringListCallback;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.List;

public class CSignLogsPictureVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final StringListCallback listener;
    public ImageView imageView;
    public int position;
    public List<String> pictures;

    public CSignLogsPictureVH(View itemView,  StringListCallback listener) {
        super(itemView);
        this.listener = listener;
        bindViews();
    }

    /**
     * Position and list are kept so onClick can report them later, and position must be a valid
     * index into pictures or get throws.
     */
    public void bind(int position, List<String> pictures) {
        this.position = position;
        this.pictures = pictures;
        ImageLoader.with(itemView.getContext())
                .load(pictures.get(position))
                .apply(ImageOptions.defaultOptions(itemView.getContext()))
                .into(imageView);
    }

    /**
     * Runs from the constructor, so the click listener is attached once per holder rather than on
     * every bind.
     */
    public final void bindViews() {
        imageView = itemView.findViewById(R.id.iv_component_sign_logs);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a callback a tap is ignored.
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.iv_component_sign_logs) {
            // Reports the index of this cell plus the whole list, for example 2 and a five-URL
            // list when the third image is tapped.
            listener.onListLoaded(position, pictures);
        }
    }

}
