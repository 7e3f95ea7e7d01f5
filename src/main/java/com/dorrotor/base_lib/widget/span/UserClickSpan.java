/*
 * Makes a span of text clickable and ties it to a user item. A tap passes the tapped view and that
 * item to an optional listener, then reports the click to the Sensors Data auto-track helper. The
 * item and the listener are set after construction, and the color goes to BaseClickSpan.
 */
package com.dorrotor.base_lib.widget.span;

import android.view.View;

import com.dorrotor.base_lib.bean.PostUserItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 用户的点击
 */
public class UserClickSpan extends BaseClickSpan {

    public interface UserClickSpanListener {
        void onUserClick(View view, PostUserItem postUserBean);
    }

    private PostUserItem mPostUserBean;
    private UserClickSpanListener mUserClickSpanListener;

    public UserClickSpan(int color) {
        super(color);
    }

    public void setPostUserBean(PostUserItem postUserBean) {
        this.mPostUserBean = postUserBean;
    }

    public void setUserClickSpanListener(UserClickSpanListener userClickSpanListener) {
        this.mUserClickSpanListener = userClickSpanListener;
    }


    @Override
    public void onClick(View widget) {
        // With no listener set, the click is still tracked. The user item passed is null if
        // setPostUserBean was never called.
        if (mUserClickSpanListener != null) {
            mUserClickSpanListener.onUserClick(widget, mPostUserBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}
