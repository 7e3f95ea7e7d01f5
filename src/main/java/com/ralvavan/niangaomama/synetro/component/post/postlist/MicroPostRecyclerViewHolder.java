/*
 * Looks up the five views of a post card once, when the holder is created, and exposes them as
 * public fields that MicroPostRecyclerAdapter fills on each bind. These are a circular avatar, the
 * title and introduction texts, the post image and the clickable container.
 */
package com.ralvavan.niangaomama.synetro.component.post.postlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MicroPostRecyclerViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView authorAvatar;
    public TextView title;
    public TextView introduction;
    public ImageView postImage;
    public LinearLayout container;

    public MicroPostRecyclerViewHolder(View itemView) {
        super(itemView);
        // The views are found here so that binding never repeats the lookups.
        findViews();
    }

    public final void findViews(){
        authorAvatar = itemView.findViewById(R.id.iv_base_micro_post_list_authorAvatar);
        title = itemView.findViewById(R.id.tv_base_micro_post_list_title);
        introduction = itemView.findViewById(R.id.tv_base_micro_post_list_introduction);
        postImage = itemView.findViewById(R.id.iv_base_micro_post_list_postImage);
        container = itemView.findViewById(R.id.ll_base_micro_post_container);
    }

}
