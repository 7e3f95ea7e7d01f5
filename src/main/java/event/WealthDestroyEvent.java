package event;

/**
 * Posted when the wealth message page closes, so the message centre reloads its wealth messages.
 */
public class WealthDestroyEvent {
}
