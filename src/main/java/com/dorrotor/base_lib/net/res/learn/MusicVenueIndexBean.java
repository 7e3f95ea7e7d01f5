/*
 * Holds boxed id and phase values, so each can be null, and unboxing a null one into a primitive
 * throws NullPointerException.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class MusicVenueIndexBean {

    private Long courseId;
    private Long lastMusicRelaId;
    private Integer monthPhase;
    /**
     * Accepts a list of any LearnMusicBean subtype.
     */
    private List<? extends LearnMusicBean> musicList;

    public final Long getCourseId() {
        return this.courseId;
    }

    public final void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public final Long getLastMusicRelaId() {
        return this.lastMusicRelaId;
    }

    public final void setLastMusicRelaId(Long lastMusicRelaId) {
        this.lastMusicRelaId = lastMusicRelaId;
    }

    public final Integer getMonthPhase() {
        return this.monthPhase;
    }

    public final void setMonthPhase(Integer monthPhase) {
        this.monthPhase = monthPhase;
    }

    /**
     * Returns the stored list itself, cast to List<LearnMusicBean> without copying; null if never
     * set.
     */
    public final List<LearnMusicBean> getMusicList() {
        return (List<LearnMusicBean>) this.musicList;
    }

    public final void setMusicList(List<? extends LearnMusicBean> musicList) {
        this.musicList = musicList;
    }

}
