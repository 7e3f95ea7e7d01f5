/*
 * Callbacks a sign detail screen provides so its presenter can show errors, a loading dialog,
 * compensate cards, the mission calendar and an empty state, and can set the mission button state.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.base;

import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;

import java.util.List;

public interface SignDetailView {
    void showErrorToast(String msg);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showCompensateCards(List<PageQueryCompensateCardRes.CardBean> cards);

    void setCompensateCardInfo(long cardId, int count);

    void showMissionCalendar(List<MissionCalendarBean> beans);

    void showEmptyView();

    void updateButtonState(boolean hasAuthority, boolean b, boolean isChosenTimesReach);
}
