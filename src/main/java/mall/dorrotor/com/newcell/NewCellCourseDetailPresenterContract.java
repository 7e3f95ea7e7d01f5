/*
 * Operations the course-detail screen calls on its presenter: load, read the cached detail,
 * detach.
 */
package mall.dorrotor.com.newcell;

import com.dorrotor.base_lib.net.res.NewCellCourseRelaDetailBean;

public interface NewCellCourseDetailPresenterContract {

    void initData();

    NewCellCourseRelaDetailBean getCourseDetail();

    void detachView();

}
