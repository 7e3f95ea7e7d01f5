package events;

/**
 * Tap on "buy alone" after a finished group in the group-buy sheet.
 */
public class FinishSingleBuyEvent {
}
