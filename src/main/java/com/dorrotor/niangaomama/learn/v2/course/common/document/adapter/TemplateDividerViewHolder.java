/*
 * RecyclerView view holder subclass that adds no fields or binding of its own.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class TemplateDividerViewHolder extends RecyclerView.ViewHolder {
    protected TemplateDividerViewHolder() {
        super(null);
    }
}
