/*
 * Callbacks the course-detail presenter uses to show the loaded detail and the resolved play URL.
 */
package mall.dorrotor.com.newcell;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.NewCellCourseRelaDetailBean;

public interface NewCellCourseDetailView extends BabyInfoView {

    void showCourseDetail(NewCellCourseRelaDetailBean bean);

    void showPlayUrl(String videoUrl);

}
