package event;

/**
 * Posted when an activity's countdown on a knowledge page has ended, so the bottom bar refreshes.
 */
public class ActivityCountEvent {
}
