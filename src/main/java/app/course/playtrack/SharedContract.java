/*
 * Marker interface that adds nothing to the course detail view contract.
 */
package app.course.playtrack;

import app.coursedetail2.CourseDetailView;

public interface SharedContract extends CourseDetailView {
}
