/*
 * Holds the header's title TextView, looked up from tv_title once when the row view is created, so
 * binds skip the lookup.
 */
package com.ralvavan.live.shop.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class GoodsColumnTitleVH extends RecyclerView.ViewHolder {

    public TextView titleView;

    public GoodsColumnTitleVH(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
    }
}
