/*
 * Connects TrialPhaseAdapter to a TrialPhaseItemView: bind forwards background, phase, tag and
 * course data to the view in that order. The constructor casts the item view, so it must be a
 * TrialPhaseItemView.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;

public class TrialPhaseViewHolder extends RecyclerView.ViewHolder{
    public boolean expanded = false;
    public ListenIndexRes.SubjectListBean subject;
    public TrialPhaseItemView phaseView;

    public TrialPhaseViewHolder(@NonNull View itemView) {
        super(itemView);
        phaseView = (TrialPhaseItemView) itemView;
    }

    public void bind(boolean showTop, boolean hasOverflow, ListenIndexRes.SubjectListBean subject, boolean showTag) {
        // The overflow flag from the adapter is stored here and then passed as bindCourses' first
        // argument, so it controls the view-more row.
        expanded = hasOverflow;
        this.subject = subject;
        phaseView.setBgVisibility(showTop);
        phaseView.bindPhase(this.subject.getPhaseMonth(), showTag);
        phaseView.bindCourses(expanded, subject.getSubjectId(), this.subject.getCourseList());
    }
}
