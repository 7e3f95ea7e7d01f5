/*
 * The adapter binds this holder with a whole list of activities, which updateData hands to the
 * wrapped view to draw.
 */
package com.dorrotor.niangaomama.learn.social.item.ago;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;

import java.util.List;

/**
 * Holds the single past-activities block; the SocialAgoView draws its rows.
 */
public class SocialAgoViewHolder extends RecyclerView.ViewHolder {

    public final SocialAgoView agoView;

    public SocialAgoViewHolder(@NonNull SocialAgoView itemView) {
        super(itemView);
        this.agoView = itemView;
    }

    /**
     * Passes the list on unchanged each time the holder is bound.
     */
    public void bind(List<SocialCommonActivityBean> beans) {
        agoView.updateData(beans);
    }
}
