/*
 * Callback contract that delivers a password coupon lookup result to the screen.
 */
package com.dorrotor.niangaomama.search.searchresult;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;

public interface SearchResultView extends BabyInfoView {
    void onPwdCouponResult(QueryPwdCouponRes pwdCouponRes);
}
