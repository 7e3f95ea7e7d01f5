/*
 * View contract for the activity detail screen; it declares nothing beyond what CourseView already
 * requires.
 */
package activitydetail;

import fe.CourseView;

public interface ActivityDetailView extends CourseView {
}
