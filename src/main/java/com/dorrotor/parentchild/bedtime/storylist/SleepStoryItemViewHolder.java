/*
 * Caches the audio control, title, subtitle and duration line of one sleep-story row, resolved
 * once in the constructor so SleepStoryListAdapter can fill them on every bind.
 */
package com.dorrotor.parentchild.bedtime.storylist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.parentchild.widget.BedTimeStoryItemAudioView;
import com.ralvavan.niangaomama.R;

public class SleepStoryItemViewHolder extends RecyclerView.ViewHolder {
    public BedTimeStoryItemAudioView audioView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView playNumView;

    public SleepStoryItemViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    public final void findViews() {
        // No cast is needed; the generic findViewById infers the field's type.
        audioView = itemView.findViewById(R.id.audio_view);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subTitleView = (TextView) itemView.findViewById(R.id.sub_title);
        playNumView = (TextView) itemView.findViewById(R.id.time_playnum);
    }
}
