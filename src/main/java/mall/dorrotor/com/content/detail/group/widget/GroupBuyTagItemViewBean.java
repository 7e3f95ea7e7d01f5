/*
 * Immutable pair of a title and a description string for a group-buy tag item, set only in the
 * constructor.
 */
package mall.dorrotor.com.content.detail.group.widget;

public class GroupBuyTagItemViewBean {
    private String mTitle;
    private String mDesc;

    public GroupBuyTagItemViewBean(String title, String desc) {
        this.mTitle = title;
        this.mDesc = desc;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }
}
