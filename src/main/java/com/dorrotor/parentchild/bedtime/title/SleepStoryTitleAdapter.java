/*
 * An adapter of zero or one row for a vlayout section. setShowTitle stores the flag and refreshes,
 * getItemCount turns the flag into the row count, and onBindViewHolder picks the title text from
 * storyType.
 */
package com.dorrotor.parentchild.bedtime.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

/**
 * Section title above a story list: type 1 is the single stories, type 2 the story albums. The row
 * is there only once setShowTitle(true) has been called (when the section has content).
 */
public class SleepStoryTitleAdapter extends DelegateAdapter.Adapter<SleepStoryTitleAdapter.TitleViewHolder> {

    public final Context context;
    public final int storyType;
    /**
     * Public and writable, but writing it directly skips the refresh that setShowTitle does.
     */
    public boolean showTitle;

    public SleepStoryTitleAdapter(Context context, int storyType) {
        this.context = context;
        this.storyType = storyType;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return showTitle ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.parentchild_item_sleepstory_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        // Only 2 picks the album title; 1 and every other value get the single-story title.
        holder.titleView.setText(storyType == 2 ? "故事专辑" : "睡前故事");
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must hold tv_title; otherwise findViewById returns null and setText
            // throws on bind.
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
