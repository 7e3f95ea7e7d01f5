package groupevent;

import groupbuy.GroupBuyItemFinishEvent;

/**
 * An item of the open-groups list has run out of time.
 */
public class GroupTimeoutEvent extends GroupBuyItemFinishEvent {
}
