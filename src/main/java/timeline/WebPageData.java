package timeline;

/**
 * A sign-in result handed to the course page, which refreshes its sign state on it.
 */
public class WebPageData {
}
