/*
 * Holds the inflated audio-playing row; the constructor calls initViews once, and initViews looks
 * up no views.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audioplay;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AudioPlayViewHolder extends RecyclerView.ViewHolder {

    public AudioPlayViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
    }

    public final void initViews() {

    }
}
