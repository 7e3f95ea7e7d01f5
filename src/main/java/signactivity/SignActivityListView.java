/*
 * Callbacks the sign-in activity list screen implements to show the activity list, errors, a
 * successful join, sign days, compensate cards and an empty state. showActivityList can receive
 * null when loading fails.
 */
package signactivity;

import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;

import java.util.List;

public interface SignActivityListView {

    void showActivityList(UserActivityListRes data);

    void updateActivityItems(UserActivityListRes.DataBean oldActivity, UserActivityListRes.DataBean newActivity);

    void showError(String message);

    void onJoinSuccess();

    void showSignDays(int signDays);

    void showCompensateCards(List<PageQueryCompensateCardRes.CardBean> data);

    void showEmptyView();
}
