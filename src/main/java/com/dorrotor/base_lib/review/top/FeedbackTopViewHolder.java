package com.dorrotor.base_lib.review.top;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a static header row: the layout has no data to bind.
 */
public class FeedbackTopViewHolder extends RecyclerView.ViewHolder {

    public FeedbackTopViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
