package eventbus;

/**
 * Posted when the community comment list is refreshed.
 */
public class CommentRefreshEvent {
}
