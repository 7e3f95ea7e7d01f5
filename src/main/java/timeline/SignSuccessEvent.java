package timeline;

/**
 * Posted after the user has signed in for a course.
 */
public class SignSuccessEvent extends WebPageData {
}
