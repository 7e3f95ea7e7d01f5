package app.learn2;

import tree.NodeBindListener;

import com.dorrotor.base_lib.net.res.learn.CoursesResponse;

/**
 * 练功房Item的接口回调
 */
public interface CourseItemListener extends NodeBindListener {
    /**
     * 课程Item点击
     * @param subjectBean 父课程Bean
     * @param courseBean 子课程Bean
     */
    void onCourseClick(CoursesResponse.HistoryBean.SubjectsBean subjectBean, CoursesResponse.HistoryBean.SubjectsBean.CoursesBean courseBean);
}
