/*
 * Holds the single image view of a banner row, looked up once when the row is created so that each
 * bind can reuse it.
 */
package com.dorrotor.niangaomama.learn.index.ask.askdetail.component;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class AskDetailBannerVH extends RecyclerView.ViewHolder {
    public ImageView cover;
    public AskDetailBannerVH(@NonNull View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.iv_cell);

    }
}
