package ie;

import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes;

import fe.CourseView;

/**
 * The newborn course page: gets the course detail once it has loaded.
 */
public interface LearnCourseNewBornView extends CourseView {
    void onCourseDetailLoaded(BabyCareCourseDetailRes babyCareCourseDetail);
}
