package refresh;

/**
 * Asks the edit-information page to reload everything after the avatar was saved.
 */
public class RefreshAllEvent {
}
