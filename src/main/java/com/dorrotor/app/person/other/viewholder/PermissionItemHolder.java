/*
 * Holds the six child views of one permission list row, looked up once when the holder is built so
 * an adapter can fill the title, subtitle, description and status text and show the arrows without
 * searching the view tree on each bind.
 */
package com.dorrotor.app.person.other.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class PermissionItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subTitleView;
    public TextView descView;
    public TextView statusView;
    public View leftArrowView;
    public View rightArrowView;

    /**
     * A row layout that lacks one of these ids leaves that field null.
     */
    public PermissionItemHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        subTitleView = itemView.findViewById(R.id.sub_title);
        descView = itemView.findViewById(R.id.desc);
        statusView = itemView.findViewById(R.id.status);
        leftArrowView = itemView.findViewById(R.id.left_arrow);
        rightArrowView = itemView.findViewById(R.id.right_arrow);
    }
}
