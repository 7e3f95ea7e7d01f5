/*
 * Supplies a single fixed row to a vlayout DelegateAdapter. getItemCount always returns 1,
 * onCreateViewHolder inflates the audio-playing item layout into an AudioPlayViewHolder, and
 * onCreateLayoutHelper stacks the row linearly. Binding sets nothing, so the row shows the
 * inflated layout as it is.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audioplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class AudioPlayAdapter extends DelegateAdapter.Adapter<AudioPlayViewHolder> {

    public Context context;

    public AudioPlayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioPlayViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public AudioPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent but does not attach, because the RecyclerView attaches the
        // item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ngmm_player_audio_playing_view_item, parent, false);
        return new AudioPlayViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so the row is present whenever this adapter is
        // added.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
