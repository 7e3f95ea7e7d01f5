/*
 * Screen-side contract for the presenter: the grid helper used for column sizing, a context via
 * ContextProvider, scrolling to a post, and message and loading-state callbacks.
 */
package com.dorrotor.base_lib.common.staggered.core;

import baby.profile.ContextProvider;

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;

public interface MultiStaggerView extends ContextProvider {

    StaggeredGridLayoutHelper getGridLayoutHelper();

    void scrollToPost(long postId);

    void showError(String msg);

    void dismissDialog();

    void hideLoading();

    void finishLoadMore();

    void showContent();

    void showNetError();
}
