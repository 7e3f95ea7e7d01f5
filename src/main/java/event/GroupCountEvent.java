package event;

/**
 * Posted when a group-buy countdown on a knowledge page has ended, so the bottom bar refreshes.
 */
public class GroupCountEvent {
}
