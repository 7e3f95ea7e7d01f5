/*
 * Holds the poster sub-view chosen during binding, so the adapter's long-press handler can
 * snapshot that exact view later.
 */
package com.dorrotor.base_lib.dist.fragment.image.list.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OneStepPostViewHolder extends RecyclerView.ViewHolder {

    public View view;

    public OneStepPostViewHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
