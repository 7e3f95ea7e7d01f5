/*
 * Plain holder for the footer row that keeps the inflated view and looks up no child views.
 */
package com.dorrotor.niangaomama.learn.index.component.empty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CHomeFooterVH extends RecyclerView.ViewHolder {

    public CHomeFooterVH( View itemView) {
        super(itemView);

    }
}
