/*
 * Contract for a group-buy data source: holds the id, reloads it, and exposes the loaded info and
 * its share URL.
 */
package app.groupbuy;

import com.dorrotor.base_lib.bean.GroupBuyInfoBean;

public interface GroupBuyModel {
    GroupBuyInfoBean getGroupBuyInfo();

    void refresh();

    String getShareUrl();

    void setGroupBuyId(long groupBuyId);
}
