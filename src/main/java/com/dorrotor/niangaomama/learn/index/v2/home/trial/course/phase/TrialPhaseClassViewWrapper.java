/*
 * Binds one trial course item view to the course and subject it shows, and opens that course's
 * detail page when the item is tapped. The caller sets the course and subject after construction;
 * until both are valid, a tap is only tracked.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase;

import android.view.View;

import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.classes.TrialPhaseClassView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TrialPhaseClassViewWrapper {

    private TrialPhaseClassView mView;

    public ListenIndexRes.SubjectListBean.CourseListBean mCourseBean;

    /**
     * -1 means no subject is set. The click handler requires a value above 0, so 0 also blocks
     * navigation.
     */
    public long mSubjectId = -1;

    public TrialPhaseClassViewWrapper(TrialPhaseClassView view) {
        mView = view;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read at click time, so a later setter call changes where the
                // next tap goes.
                if (mCourseBean != null && mSubjectId > 0) {
                    ARouterEx.Learn.skipToLearnCourseDetailFromTrial(mSubjectId, mCourseBean.getCourseId()).navigation();
                }
                // This runs on every tap, including taps that do not navigate.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public TrialPhaseClassView getView() {
        return mView;
    }

    public ListenIndexRes.SubjectListBean.CourseListBean getCourseBean() {
        return mCourseBean;
    }

    public void setCourseBean(ListenIndexRes.SubjectListBean.CourseListBean courseBean) {
        mCourseBean = courseBean;
    }

    public long getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(long mSubjectId) {
        this.mSubjectId = mSubjectId;
    }
}
