package events;

/**
 * Posted after the user has published a post, so community pages show it.
 */
public class PostResultEvent {
}
