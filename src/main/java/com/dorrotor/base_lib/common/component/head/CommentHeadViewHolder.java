package com.dorrotor.base_lib.common.component.head;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a static header row: the layout has no data to bind.
 */
public class CommentHeadViewHolder extends RecyclerView.ViewHolder {

    public CommentHeadViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
