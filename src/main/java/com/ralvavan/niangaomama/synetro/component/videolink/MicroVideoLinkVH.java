/*
 * Holds the title and cover views of the single video link row. They are found once when the
 * holder is created, so MicroVideoLinkAdapter can set them on each bind.
 */
package com.ralvavan.niangaomama.synetro.component.videolink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroVideoLinkVH extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public ImageView ivCover;

    public MicroVideoLinkVH(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivCover = itemView.findViewById(R.id.iv_cover);
    }
}
