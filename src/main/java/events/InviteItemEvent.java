package events;

/**
 * Tap on an invitation item in the group-buy sheet.
 */
public class InviteItemEvent {
}
