/*
 * Holds the related-course row's views. The constructor calls initViews once, so the container,
 * cover, title and subscribers fields are set before RelateCourseAdapter binds them.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.relatecourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class RelateCourseViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView cover;
    public TextView title;
    public TextView subscribers;

    public RelateCourseViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Each lookup expects its id in the inflated layout; if an id is absent, its field stays null.
     */
    public final void initViews() {
        container = itemView.findViewById(R.id.ll_relate_course_container);
        cover = itemView.findViewById(R.id.iv_relate_course_image);
        title = itemView.findViewById(R.id.tv_relate_course_title);
        subscribers = itemView.findViewById(R.id.tv_relate_course_subscribersStr);
    }
}
