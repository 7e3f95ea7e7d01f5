/*
 * View contract for the weekly education screen: extends BabyInfoView, displays the week's main
 * course and supplies its title.
 */
package app.education;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean;

public interface EducationWeekCourseView extends BabyInfoView {

    /**
     * 展示本周主课程内容
     * @param bean  本周主课程内容
     */
    void showWeekCourse(EducationWeekCourseBean bean);

    String getWeekCourseTitle();
}
