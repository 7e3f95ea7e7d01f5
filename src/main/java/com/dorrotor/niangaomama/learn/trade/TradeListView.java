/*
 * Screen callbacks that the trade-list presenter calls for toasts, paging, loading state and the
 * red-point badge.
 */
package com.dorrotor.niangaomama.learn.trade;

import baby.profile.BabyInfoView;

public interface TradeListView extends BabyInfoView {
    void showToast(String message);

    void finishLoadMore();

    void hideLoading();

    void setRedPointVisible(boolean visible);

    void showEmptyWaiting();
}
