/*
 * Carries the data for a click on a stranger-group list item: two long ids and an int type. The
 * constructor sets all three, and afterwards they are only read through the getters, so an
 * instance does not change once it has been posted.
 */
package mall.dorrotor.com.content.detail.group.strangergroup.base.event;

public class StrangerGroupItemClickEvent {
    private long mDefineId;
    private long mGroupBuyId;
    private int mType;

    public StrangerGroupItemClickEvent(long defineId, long groupBuyId, int type) {
        this.mDefineId = defineId;
        this.mGroupBuyId = groupBuyId;
        this.mType = type;
    }

    public long getDefineId() {
        return mDefineId;
    }

    public long getGroupBuyId() {
        return mGroupBuyId;
    }

    public int getType() {
        return mType;
    }
}
