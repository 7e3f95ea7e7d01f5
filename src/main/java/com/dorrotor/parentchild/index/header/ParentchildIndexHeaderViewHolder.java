/*
 * Holds the header row's tip text view, looked up once when the holder is created.
 */
package com.dorrotor.parentchild.index.header;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class ParentchildIndexHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView tipView;

    public ParentchildIndexHeaderViewHolder(View itemView) {
        super(itemView);
        // Not written to by the header adapter's bind, so it shows the text from the layout.
        tipView = itemView.findViewById(R.id.tv_header_tip);
    }
}
