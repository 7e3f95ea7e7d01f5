/*
 * Page view contract that adds a callback for delivering the loaded lesson details.
 */
package com.dorrotor.niangaomama.math.learn;

import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;

import app.trainview.TrainPageView;

public interface MathLearnView extends TrainPageView {
    void onCourseRelaLoaded(CourseRelaWebVO bean);
}
