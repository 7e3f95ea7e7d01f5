/*
 * Holds the three views of a post row, looked up by id once when the row is created.
 * onBindViewHolder then fills the circular author avatar, the author-name text and the post image
 * without searching the layout again.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MicroFeedPostItemViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView authorAvatar;
    public TextView title;
    public ImageView postImage;

    public MicroFeedPostItemViewHolder(@NonNull View itemView) {
        super(itemView);

        authorAvatar = itemView.findViewById(R.id.iv_base_micro_post_list_authorAvatar);
        title = itemView.findViewById(R.id.tv_base_micro_post_list_title);
        postImage = itemView.findViewById(R.id.iv_base_micro_post_list_postImage);
    }
}
