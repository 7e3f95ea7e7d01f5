/*
 * Callbacks a rating screen implements so a presenter can show loading, rate items and error
 * messages.
 */
package com.dorrotor.base_lib.review;

import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes;

import java.util.List;

public interface RateView {
    void showLoading();

    void hideLoading();

    void showRateItems(List<GetRateInfoRes.RateItemListBean> data);

    void showError(String error);
}
