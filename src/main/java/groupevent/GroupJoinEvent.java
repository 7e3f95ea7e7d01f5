package groupevent;

import groupbuy.GroupBuyItemClickEvent;

/**
 * "Join" tapped on an item of the open-groups list: the group's definition (its activity price)
 * and the group, with the list type as the source.
 */
public class GroupJoinEvent extends GroupBuyItemClickEvent {
    public GroupJoinEvent(long defineId, long groupBuyId, int type) {
        super(defineId, groupBuyId, type);
    }
}
