/*
 * Holds the one image view that the banner adapter sizes, loads and makes clickable.
 */
package com.ralvavan.niangaomama.synetro.component.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroBannerVH extends RecyclerView.ViewHolder {

    public ImageView iv;

    public MicroBannerVH(View itemView) {
        super(itemView);

        iv = itemView.findViewById(R.id.iv_cell);
    }
}
