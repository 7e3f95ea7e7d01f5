/*
 * Base for the collection tabs: it holds a one-shot pick listener that reports the item count of a
 * tab's first load, supplies the empty-state layout, and makes the empty area of the network-error
 * view open the main home screen on a named tab.
 */
package com.dorrotor.app.person.collect;

import android.view.View;

import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import callback.FeedbackPresenter;

public abstract class CollectBaseFragment extends BaseStatusFragment {
    public FeedbackPresenter pickListener;

    /**
     * Reports at most once per listener. Clearing the field after the first call means later
     * refreshes or retries report nothing. With no listener set, the call does nothing.
     */
    public void dispatchPick(int itemCount) {
        if (pickListener != null) {
            pickListener.onPick(itemCount);
            pickListener = null;
        }
    }

    public void setPickListener(FeedbackPresenter pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.person_layout_collect_empty;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        View statusView = getStatusView();
        if (statusView!=null){
            // The click handler is attached each time the error view is shown. Nothing happens if
            // the status view or this child view is missing.
            View emptyView = statusView.findViewById(R.id.ll_empty_base_tab_common);
            if (emptyView!=null){
                emptyView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // Navigation starts from whichever activity is on top of the stack, not
                        // from this fragment's host.
                        RouteNavigator.buildMainHomeForTab("tab_parentChannel")
                                .navigation(ActivityStackUtils.getTopActivity());
                    }
                });
            }
        }
    }
}
