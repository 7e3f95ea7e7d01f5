/*
 * The adapter binds this holder with a whole list of activities, which updateData hands to the
 * wrapped progress view to draw.
 */
package com.dorrotor.niangaomama.learn.social.item.inprogress;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;

import java.util.List;

/**
 * Holds the single in-progress activities block; the SocialProgressView draws its rows.
 */
public class SocialProgressViewHolder extends RecyclerView.ViewHolder {

    public final SocialProgressView progressView;

    public SocialProgressViewHolder(@NonNull SocialProgressView itemView) {
        super(itemView);
        this.progressView = itemView;
    }

    /**
     * Passes the list on unchanged each time the holder is bound.
     */
    public void bindData(List<SocialCommonActivityBean> beans) {
        progressView.updateData(beans);
    }
}
