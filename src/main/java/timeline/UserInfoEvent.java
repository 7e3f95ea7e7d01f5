package timeline;

/**
 * Posted when the user's information changes, so search pages refresh what depends on it.
 */
public class UserInfoEvent {
}
