/*
 * Holds the cover image and title views of one scroll bar item. They are looked up once in the
 * constructor so each bind can reuse them.
 */
package com.ralvavan.niangaomama.synetro.component.scrollbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroScrollBarItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivCover;
    public TextView tvTitle;

    public MicroScrollBarItemViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

}
