/*
 * Holds the cover image and title text of one short-video row. They are looked up once when the
 * row is inflated, so each bind only sets their contents and layout size.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.portraitvideo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public class MicroFeedPortraitVideoItemViewHolder extends RecyclerView.ViewHolder {

    public RCImageView coverView;
    public TextView nameView;

    public MicroFeedPortraitVideoItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.coverView = itemView.findViewById(R.id.iv_cover);
        this.nameView = itemView.findViewById(R.id.tv_name);
    }
}
