/*
 * Lets the presenter hand loaded course detail to the screen, either as a first display or as a
 * refresh.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2;

import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import baby.profile.BabyInfoView;

public interface AudioPlayingView extends BabyInfoView {

    /**
     * 显示课程详情
     */
    void showCourseDetail(CourseDetailBean courseDetail);

    /**
     * 更新课程详情
     */
    void updateCourseDetail(CourseDetailBean courseDetail);

}
