package timeline;

/**
 * A sign-in result handed to the course presenter, which refreshes its sign state on it.
 */
public class TimelineMessage {
}
