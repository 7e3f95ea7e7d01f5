/*
 * Defines the course preview data source: set the subject id, query, then read the loaded name and
 * display bean.
 */
package learn.coursepreview;

import com.dorrotor.niangaomama.learn.detail.preview.bean.CoursePreviewShowBean;

public interface CoursePreviewModel {
    void queryPreviewData();

    CoursePreviewShowBean getPreviewShowBean();

    long getSubjectId();

    String getSubjectName();

    void setSubjectId(long subjectId);

}
