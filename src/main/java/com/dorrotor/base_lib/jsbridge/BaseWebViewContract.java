/*
 * MVP contract for the base web page: a view that can open a share page, and an empty presenter
 * role.
 */
package com.dorrotor.base_lib.jsbridge;

import com.dorrotor.base_lib.base.BaseContextView;

public interface BaseWebViewContract {

    interface View extends BaseContextView {

        void openSharePage();
    }

    interface Presenter {
    }
}
