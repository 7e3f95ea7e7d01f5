/*
 * Caches the author, introduction, image and container views of one article card, so
 * ParentChildPostRecyclerAdapter can fill them on each bind and attach its click handler to the
 * container.
 */
package com.dorrotor.parentchild.index.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

/**
 * desc : 文章的viewHolder
 */
public class ParentChildPostViewHolder extends RecyclerView.ViewHolder {

    public TextView authorView;
    public TextView introductionView;
    public ImageView imageView;
    public LinearLayout containerLayout;

    public ParentChildPostViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Reads from itemView, which super(itemView) has already set, so it must run after the
     * superclass constructor.
     */
    public final void initViews() {
        this.authorView = itemView.findViewById(R.id.tv_author);
        this.introductionView = itemView.findViewById(R.id.tv_introduction);
        this.imageView = itemView.findViewById(R.id.iv_postImage);
        this.containerLayout = itemView.findViewById(R.id.ll_post_container);
    }

}
