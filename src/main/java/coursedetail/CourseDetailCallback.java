package coursedetail;

/**
 * Marks a course detail page (math course and math game) for the parts that host it. Callers use
 * it only as a type.
 */
public interface CourseDetailCallback {
}
