/*
 * A view holder for a course card that keeps references to its cover image and its title.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.pelroria;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MicroFeedPelroRiaItemViewHolder extends RecyclerView.ViewHolder {
    public RCImageView courseImage;

    public EmojiconTextView courseTitle;

    /**
     * The views are looked up by id once here, so each bind can reuse them. Both ids must be
     * present in the inflated layout.
     */
    public MicroFeedPelroRiaItemViewHolder(@NonNull View itemView) {
        super(itemView);
        courseImage = (RCImageView) itemView.findViewById(R.id.iv_course);
        courseTitle = itemView.findViewById(R.id.tv_course_title);
    }
}
