package fd;

/**
 * Posted after the user has joined a sign-in activity.
 */
public class SignActivityJoinedEvent {
}
