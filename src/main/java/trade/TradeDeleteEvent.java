package trade;

/**
 * Posted after a trade has been deleted, so the trade list page reloads.
 */
public class TradeDeleteEvent {
}
