/*
 * View and presenter contract for a course detail screen. The presenter loads and exposes the
 * detail bean, and resolves a video URL from a course id and a resource id. The view then receives
 * that URL.
 */
package mall.dorrotor.com.newcell;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.NewCellCourseRelaDetailBean;

public interface NewCellCourseDetailContract {

    interface IView extends BaseView {

        void updateUI(NewCellCourseRelaDetailBean detailBean);

        void updateVideoUrl(String videoUrl);
    }

    interface IPresenter {

        void initData();

        NewCellCourseRelaDetailBean getNewCellCourseRelaDetailBean();

        void getVideoUrl(String courseId, String resourceId);
    }
}
