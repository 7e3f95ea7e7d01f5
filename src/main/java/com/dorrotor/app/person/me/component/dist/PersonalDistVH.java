/*
 * Holds the image of the distribution row and lets the adapter attach its click listener to the
 * whole item view rather than to the image alone.
 */
package com.dorrotor.app.person.me.component.dist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

/**
 * 功能描述：分销模块
 */

public class PersonalDistVH extends RecyclerView.ViewHolder {

    public ImageView distImage;

    public PersonalDistVH(View itemView) {
        super(itemView);
        initViews();
    }

    public final void initViews() {
        distImage = (ImageView) itemView.findViewById(R.id.iv_dist);
    }

    public void init(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
