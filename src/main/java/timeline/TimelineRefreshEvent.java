package timeline;

/**
 * Posted after a post has been published, so timelines reload.
 */
public class TimelineRefreshEvent {
}
