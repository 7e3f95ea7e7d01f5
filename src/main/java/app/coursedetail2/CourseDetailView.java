/*
 * Declares the view side of a course detail screen, built on the baby-info view. The code driving
 * it reads state back through it: course sources, lock state, the selected index and lesson
 * indexes for an index. It also pushes results into it: loading state, collect state, messages,
 * detail data and titles. It can further select a tab or trigger a refresh.
 */
package app.coursedetail2;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource;
import com.dorrotor.evaluation.v2.learn.coursedetail.ChildEducationCourseDetailCombineBean;

import java.util.List;

public interface CourseDetailView extends BabyInfoView {
    void showLoading(boolean flag);

    void updateCollectState(Long courseId, boolean flag);

    List<CourseSource> getCourseSources();

    void showMessage(String message);

    boolean isLocked();

    int getSelectedIndex();

    int[] getLessonIndexes(int index);

    void showCourseDetail(ChildEducationCourseDetailCombineBean record);

    void showTitle(String title);

    String getPageName();

    void selectTab(int position);

    void refresh();
}
