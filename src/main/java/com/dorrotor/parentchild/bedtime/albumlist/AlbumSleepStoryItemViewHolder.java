/*
 * Holds the cover image and three text views of one album row, looked up once when the holder is
 * built so the album adapter can fill them on each bind.
 */
package com.dorrotor.parentchild.bedtime.albumlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class AlbumSleepStoryItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public TextView titleView;
    public TextView descView;
    public TextView sizeView;

    public AlbumSleepStoryItemViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    /**
     * Runs from the constructor after super() has set itemView; an id absent from the layout
     * leaves its field null.
     */
    public final void findViews() {
        coverImage = (ImageView) itemView.findViewById(R.id.iv_parentchild_sleepstory_item_image);
        titleView = (TextView) itemView.findViewById(R.id.tv_parentchild_sleepstory_item_title);
        descView = (TextView) itemView.findViewById(R.id.tv_parentchild_sleepstory_item_desc);
        sizeView = (TextView) itemView.findViewById(R.id.tv_parentchild_sleepstory_item_size);
    }
}
