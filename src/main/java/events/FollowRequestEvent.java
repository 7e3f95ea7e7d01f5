package events;

/**
 * A follow request was sent from the focus page.
 */
public class FollowRequestEvent {
}
