/*
 * A coloured clickable text span tied to one PostUserItem. On a tap it hands the widget and that
 * user to the UserClickListener, if one is set, and then reports the click to Sensors analytics.
 * The user and listener are set after construction, so the tracking call still runs when neither
 * has been set.
 */
package com.dorrotor.base_lib.widget.span;

import android.view.View;

import app.text.ColorClickableSpan;

import com.dorrotor.base_lib.bean.PostUserItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserSpan extends ColorClickableSpan {
    public PostUserItem user;
    public UserClickListener clickListener;

    public UserSpan(int textColor) {
        super(textColor);
    }

    public void setUser(PostUserItem user) {
        this.user = user;
    }

    public void setClickListener(UserClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface UserClickListener {
        void onUserClick(View widget, PostUserItem user);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        if (this.clickListener != null) {
            this.clickListener.onUserClick(widget, user);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}
