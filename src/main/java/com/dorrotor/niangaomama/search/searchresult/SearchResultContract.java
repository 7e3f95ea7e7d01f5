/*
 * Declares the search result screen's view, which can show a password-coupon popup, and a
 * presenter started with the search key.
 */
package com.dorrotor.niangaomama.search.searchresult;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;

public interface SearchResultContract {

    interface View extends BaseView {
        void showPwdPopWindow(QueryPwdCouponRes dialogLink);
    }

    interface Presenter {
        void init(String searchKey);
    }
}
