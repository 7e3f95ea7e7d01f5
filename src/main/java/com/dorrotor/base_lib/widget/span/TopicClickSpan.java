/*
 * Makes a span of text clickable and ties it to a topic item. A tap passes the tapped view and
 * that item to an optional listener, then reports the click to the Sensors Data auto-track helper.
 * The item and the listener are set after construction, and the color goes to BaseClickSpan.
 */
package com.dorrotor.base_lib.widget.span;

import android.view.View;

import com.dorrotor.base_lib.bean.PostTopicItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 话题的点击
 */
public class TopicClickSpan extends BaseClickSpan {
    public interface TopicClickSpanListener {
        void onTopicClick(View view, PostTopicItem topicItem);
    }

    private PostTopicItem mTopicBean;
    private TopicClickSpanListener mTopicClickSpanListener;

    public TopicClickSpan(int color) {
        super(color);
    }

    public void setTopicBean(PostTopicItem topicBean) {
        this.mTopicBean = topicBean;
    }

    public void setTopicClickSpanListener(TopicClickSpanListener topicClickSpanListener) {
        this.mTopicClickSpanListener = topicClickSpanListener;
    }


    @Override
    public void onClick(View view) {
        // With no listener set, the click is still tracked. The item passed is null if
        // setTopicBean was never called.
        if (mTopicClickSpanListener != null) {
            mTopicClickSpanListener.onTopicClick(view, mTopicBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
