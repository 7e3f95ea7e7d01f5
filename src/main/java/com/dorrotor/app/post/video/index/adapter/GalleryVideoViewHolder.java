/*
 * Caches the cover image and duration text views of one gallery video row, found once from the
 * inflated item layout so binding needs no repeated lookups.
 */
package com.dorrotor.app.post.video.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class GalleryVideoViewHolder extends RecyclerView.ViewHolder{

    public ImageView cover;
    public TextView durationView;

    public GalleryVideoViewHolder(View v) {
        super(v);
        cover = v.findViewById(R.id.iv);
        durationView = v.findViewById(R.id.tv_duration);
    }
}
