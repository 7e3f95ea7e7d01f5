/*
 * Holds one group-buy entry for the list row. The two ids are fixed at construction, while the
 * leader's image, the leader's name, the number of people still needed and the remaining time are
 * set afterwards and can change.
 */
package mall.dorrotor.com.content.detail.group.strangergroup.base.item;

import androidx.annotation.Keep;

/**
 * Description :List Item bean
 */

@Keep
public class StrangerGroupItemBean {
    private long mDefineId;
    private long mGroupBuyId;

    public StrangerGroupItemBean(long defineId, long groupBuyId) {
        mDefineId = defineId;
        mGroupBuyId = groupBuyId;
    }
    private String mImageUrl;
    private String mName;

    public long getDefineId() {
        return mDefineId;
    }

    public long getGroupBuyId() {
        return mGroupBuyId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getLeftPeopleNum() {
        return mLeftPeopleNum;
    }

    public String getName() {
        return mName;
    }

    /**
     * Filled by the flipper as group size minus joined count, e.g. 5 - 3 = 2.
     */
    private int mLeftPeopleNum;

    public long getRemainTime() {
        return mRemainTime;
    }

    /**
     * Milliseconds left; the item view takes 1000 off once per ten timer ticks.
     */
    private long mRemainTime;

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setLeftPeopleNum(int leftPeopleNum) {
        mLeftPeopleNum = leftPeopleNum;
    }

    public void setName(String name) {
        mName = name;
    }


    public void setRemainTime(long remainTime) {
        mRemainTime = remainTime;
    }
}
