/*
 * Rotating banner of topic posts that advances one slide every 4000 ms while attached and reports
 * taps on the whole banner through FlipperClickListener. setItems rebuilds the slides and
 * schedules the first step. The main-thread handler then moves the flipper forward and reschedules
 * itself while more than one slide exists. The flipper is found in onFinishInflate, so setItems
 * works only on a view inflated from XML.
 */
package com.dorrotor.niangaomama.math.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.widget.CustomFlipperView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import click.ThrottledClickListener;

public class MathTopicFlipperView extends FrameLayout {

    private final LayoutInflater inflater;

    private CustomFlipperView flipper;

    private boolean detached = false;

    /**
     * Copy of the last list given to setItems; the caller's list itself is not kept.
     */
    private final List<TopicPostListItemBean> items = new ArrayList<>();

    /**
     * Messages run on the main looper, so showNext and the view changes happen on the UI thread;
     * message code 1 is the only one handled.
     */
    private final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                // Rotation stops while the view is out of the window. Attaching again clears
                // detached, and a new setItems restarts it.
                if (!detached) {
                    flipper.showNext();
                    // With a single slide the loop ends after one showNext. With three slides the
                    // steps happen at 4000, 8000 and 12000 ms and continue every 4000 ms.
                    if (flipper.getChildCount() > 1) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 4000);
                    }
                }
            }
            return false;
        }
    });

    public MathTopicFlipperView(@NonNull Context context) {
        this(context, null);
    }

    public MathTopicFlipperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathTopicFlipperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);

        // Set on the whole banner; clickListener is read at tap time, so it can be set after
        // construction, and with none set taps do nothing.
        setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (clickListener != null) {
                    clickListener.onFlipperClick();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        flipper = findViewById(R.id.math_activity_topic_flipper_topic_flipper);
    }

    public interface FlipperClickListener {
        void onFlipperClick();
    }

    private FlipperClickListener clickListener;

    public void setOnFlipperClickListener(FlipperClickListener listener) {
        clickListener = listener;
    }

    private MathTopicFlipperItemView createItemView(TopicPostListItemBean topic, ViewGroup parent) {
        // The layout's root must be a MathTopicFlipperItemView or the cast fails; attachToRoot
        // false leaves attaching to flipper.addView.
        MathTopicFlipperItemView topicItem = (MathTopicFlipperItemView) inflater.inflate(R.layout.math_activity_topic_flipper_item, parent, false);
        topicItem.setTopicPostListItemBean(topic);
        return topicItem;
    }

    public void setItems(List<TopicPostListItemBean> list) {
        items.clear();
        if (!CollectionUtils.isCollectionEmpty(list)) {
            items.addAll(list);
        }

        // Removing pending step messages first keeps a single rotation loop, so repeated setItems
        // calls never speed it up.
        handler.removeMessages(1);
        flipper.removeAllViews();

        // A null or empty list hides the banner and schedules nothing.
        if (items.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        if (items.size() >= 1) {
            for (TopicPostListItemBean bean : items) {
                flipper.addView(createItemView(bean, flipper));
            }
        }

        // A fresh loop starts even when the view is detached; the handler then skips showNext and
        // does not reschedule.
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessageDelayed(message, 4000);
    }
}
