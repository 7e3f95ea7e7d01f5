/*
 * Holds the inflated placeholder view and adds no fields or binding logic of its own.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.empty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 空view
 */
public class TrialEmptyViewHolder extends RecyclerView.ViewHolder {
    public TrialEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
