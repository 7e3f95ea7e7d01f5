package events;

/**
 * Tap on "start my own group" in the group-buy sheet.
 */
public class SelfCreateEvent {
}
