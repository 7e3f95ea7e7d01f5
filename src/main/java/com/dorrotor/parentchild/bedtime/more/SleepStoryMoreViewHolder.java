/*
 * Keeps the one text view of the "see more" row, looked up from the inflated layout at creation,
 * for SleepStoryMoreAdapter to label and wire.
 */
package com.dorrotor.parentchild.bedtime.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class SleepStoryMoreViewHolder extends RecyclerView.ViewHolder {

    public TextView loadMoreView;

    public SleepStoryMoreViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    public final void findViews() {
        loadMoreView = (TextView) itemView.findViewById(R.id.tv_parentchild_sleepstory_loadmore);
    }
}
