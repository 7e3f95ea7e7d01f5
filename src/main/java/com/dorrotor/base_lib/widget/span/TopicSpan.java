/*
 * A coloured clickable text span tied to one PostTopicItem. On a tap it hands the widget and that
 * topic to the TopicClickListener, if one is set, and then reports the click to Sensors analytics.
 * The topic and listener are set after construction, so the tracking call still runs when neither
 * has been set.
 */
package com.dorrotor.base_lib.widget.span;

import android.view.View;

import app.text.ColorClickableSpan;

import com.dorrotor.base_lib.bean.PostTopicItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TopicSpan extends ColorClickableSpan {
    public PostTopicItem topic;
    public TopicClickListener clickListener;

    public TopicSpan(int textColor) {
        super(textColor);
    }

    public void setTopic(PostTopicItem topic) {
        this.topic = topic;
    }

    public void setClickListener(TopicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TopicClickListener {
        void onTopicClick(View widget, PostTopicItem topic);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        if (this.clickListener != null) {
            this.clickListener.onTopicClick(widget, topic);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}
