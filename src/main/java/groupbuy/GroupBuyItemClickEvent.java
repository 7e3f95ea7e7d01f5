package groupbuy;

/**
 * A tap on "join" of one open group-buy: the group's activity price, the group itself and
 * where the tap came from (1 the course detail page, 2 the open-groups popup).
 */
public class GroupBuyItemClickEvent {
    public final long activityPriceId;
    public final long groupBuyId;
    public final int source;

    public GroupBuyItemClickEvent(long activityPriceId, long groupBuyId, int source) {
        this.activityPriceId = activityPriceId;
        this.groupBuyId = groupBuyId;
        this.source = source;
    }

    public long getActivityPriceId() {
        return activityPriceId;
    }

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public int getSource() {
        return source;
    }
}
