/*
 * Caches the five views of a knowledge goods row: index text, picture, speaking marker and two
 * title lines. Each is looked up by id once when the row is created, and KnowledgeItemAdapter
 * fills them on bind.
 */
package com.ralvavan.live.shop.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class KnowledgeItemVH extends RecyclerView.ViewHolder {

    public TextView indexView;
    public ImageView imageView;
    public ImageView speakingView;
    public TextView titleView1;
    public TextView titleView2;

    public KnowledgeItemVH(View itemView) {
        super(itemView);
        indexView = itemView.findViewById(R.id.tv_index);
        imageView = itemView.findViewById(R.id.iv_image);
        speakingView = itemView.findViewById(R.id.iv_speaking);
        titleView1 = itemView.findViewById(R.id.tv_title1);
        titleView2 = itemView.findViewById(R.id.tv_title2);
    }
}
