/*
 * Holds the tab TextView found by id, so each layout used by ChooseColumnTabAdapter must contain
 * that id for text, colours, width and clicks to apply.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class ChooseColumnTabVH extends RecyclerView.ViewHolder {

    public TextView tabText;

    public ChooseColumnTabVH(@NonNull View itemView) {
        super(itemView);
        tabText = itemView.findViewById(R.id.tv_tab_choose);
    }
}
