package profile;

/**
 * Posted after the user's nickname has been saved.
 */
public class ProfileChangedEvent {
}
