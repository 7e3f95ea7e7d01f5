/*
 * Holds the single image view of a table cell, looked up once when the holder is created so that
 * binding can reuse it.
 */
package com.ralvavan.niangaomama.synetro.component.table;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroTableCellVH extends RecyclerView.ViewHolder {

    public ImageView cellImage;

    public MicroTableCellVH(@NonNull View itemView) {
        super(itemView);
        bindViews();
    }

    public final void bindViews() {
        // The layout must contain iv_cell, or cellImage is null.
        cellImage = itemView.findViewById(R.id.iv_cell);
    }
}
