/*
 * Callbacks a group-buy model reports load results through, plus the page actions the presenter
 * handles: tracking, sharing, payment and invites.
 */
package app.groupbuy;

import android.app.Activity;

public interface GroupBuyModelListener {
    void trackOpen();

    void trackGroupClick();

    void onLoadError();

    void refreshStatus();

    void onRefresh();

    void openGoods();

    void shareToChannel(String shareChannel);

    void startShare(long groupBuyId, String shareChannel);

    void payGroup(Activity activity);

    void inviteFriends();
}
