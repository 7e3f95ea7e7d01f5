package signevent;

/**
 * Posted after the user has signed in for a course, so the course page refreshes its sign state.
 */
public class SignEvent {
}
