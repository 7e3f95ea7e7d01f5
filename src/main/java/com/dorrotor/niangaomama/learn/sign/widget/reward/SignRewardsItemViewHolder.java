/*
 * Plain holder around one reward item view; the adapter reads its itemView and casts it when
 * binding.
 */
package com.dorrotor.niangaomama.learn.sign.widget.reward;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SignRewardsItemViewHolder extends RecyclerView.ViewHolder {

    public SignRewardsItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
