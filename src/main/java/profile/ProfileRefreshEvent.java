package profile;

/**
 * Posted after the user's signature has been saved.
 */
public class ProfileRefreshEvent {
}
