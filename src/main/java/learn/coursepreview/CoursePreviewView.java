/*
 * Screen side of the course preview: shows a numeric page state and binds loaded preview data.
 */
package learn.coursepreview;

import com.dorrotor.niangaomama.learn.detail.preview.bean.CoursePreviewShowBean;

public interface CoursePreviewView {

    void showPageState(int state);

    void showPreviewData(CoursePreviewShowBean showBean);

}
