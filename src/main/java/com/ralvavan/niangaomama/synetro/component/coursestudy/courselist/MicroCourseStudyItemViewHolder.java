/*
 * Looks up the four views of a course card once, when the holder is created, so binding can set
 * them directly. layout is the clickable container passed to exposure tracking.
 */
package com.ralvavan.niangaomama.synetro.component.coursestudy.courselist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;

public class MicroCourseStudyItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView cover;

    public TextView title;

    public TextView subtitle;

    public ExRelativeLayout layout;

    public MicroCourseStudyItemViewHolder(View v) {
        super(v);
        layout = v.findViewById(R.id.rlCourseItem);
        cover = v.findViewById(R.id.ivImage);
        title = v.findViewById(R.id.tvTitle);
        subtitle = v.findViewById(R.id.tvSubTitle);
    }

}
