package timeline;

/**
 * Asks the course page to refresh its sign state.
 */
public class SignRefreshEvent {
}
