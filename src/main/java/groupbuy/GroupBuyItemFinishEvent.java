package groupbuy;

/**
 * An open group-buy shown on the page has run out of time.
 */
public class GroupBuyItemFinishEvent {
}
