/*
 * Callback contract for course lists: retry, pick by index, and format titles.
 */
package app.course2;

import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource;

public interface CourseCallback {
    void onRetry();

    void onSelected(int index);

    String formatTitle(CourseSource entity, int index);
}
