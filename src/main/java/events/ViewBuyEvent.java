package events;

/**
 * Tap on "view and buy" in the group-buy sheet.
 */
public class ViewBuyEvent {
}
