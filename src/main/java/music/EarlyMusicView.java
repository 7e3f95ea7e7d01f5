/*
 * Declares a music screen's view calls for its empty and loading states, page switching and a
 * related-course list.
 */
package music;

import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseBean;

import java.util.List;

public interface EarlyMusicView {
    void setEmpty(boolean empty);

    void setLoading(boolean loading);

    void showPage(int index);

    void showRelatedCourses(List<? extends EarlyMusicRelatedCourseBean> relatedCourseList);
}
