/*
 * Callbacks a course screen implements: showing and hiding loading, rendering a course, favorite
 * state and course switches, plus a getter through which callers read the screen's subject.
 */
package app.learn.view;

import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean;
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean;

/**
 * @desc :  课程契约view
 */
public interface LearnCourseContract {
    /**
     * 显示加载
     */
    void showLoading();

    /**
     *  加载完成
     */
    void hideLoading();

    /**
     *  课程渲染
     */
    void showCourse(LearnCourseBean course);

    LearnSubjectBean getSubject();

    /**
     * 设置是否收藏
     */
    void setFavorite(boolean isCollected);

    /**
     *   课程切换了
     * @param learnCourseBean  具体的某个课程信息
     * */
    void onCourseChanged(LearnCourseBean learnCourseBean);
}
