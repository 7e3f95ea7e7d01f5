/*
 * Artbox level-three course video fragment. It builds an ArtboxLevel3VideoBusiness around the
 * parent's play callback, registers it as the business hierarchy, and returns the same object as
 * the PlayStateListener.
 */
package com.ralvavan.artbox.learn.level3.fragment.coursevideo;

import com.dorrotor.alnefen.learn.state3.fragment.coursevideo.SeriesLevel3CourseVideoFragment;

import artbox.level3.ArtboxLevel3VideoBusiness;

import hierarchy.PlayStateListener;

public final class ArtBoxLevel3CourseVideoFragment extends SeriesLevel3CourseVideoFragment {
    @Override
    public PlayStateListener createBusinessHierarchy() {
        ArtboxLevel3VideoBusiness business = new ArtboxLevel3VideoBusiness(getPlayCallback());
        setBusinessHierarchy(business);
        return business;
    }

    @Override
    public String getColumnName() {
        return "艺术盒子";
    }
}
