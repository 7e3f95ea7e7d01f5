package contract;

import android.content.Context;

import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData;
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenTeacherReplyDataBean;

import java.util.List;

/**
 * The series level-2 page as its presenter and stage fragments see it. Some calls reach the page
 * under two names; the presenter-side name forwards to the one the page implements.
 */
public interface SeriesLevel2View extends seriesview.SeriesLevel2View {

    Context getViewContext();

    void selectAdjacentCourse(boolean isToast);

    void showRevertToParentData(SeriesLevel2RevertToParentData revertToParentData);

    @Override
    default void revertToParent(SeriesLevel2RevertToParentData data) {
        showRevertToParentData(data);
    }

    void showTeacherReply(AlneFenTeacherReplyDataBean bean);

    void onDataRefreshed(boolean success);

    default void onTeacherReplyCleared(boolean success) {
        onDataRefreshed(success);
    }

    void showCourseList(List<AlneFenLevel1CourseBean> courseList);

    void showTipMessage(String message);

    default void showErrorMessage(String message) {
        showTipMessage(message);
    }

    String getAlneFenName();

    void selectInitialCourse(AlneFenLevel1CourseBean courseBean);

    default void showSelectedCourse(AlneFenLevel1CourseBean courseBean) {
        selectInitialCourse(courseBean);
    }

    void showLevelInfo(String tag, String tvLevel, String courseIds);
}
