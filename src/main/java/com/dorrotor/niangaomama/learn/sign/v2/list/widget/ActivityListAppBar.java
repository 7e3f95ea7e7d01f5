/*
 * Supplies the content layout for a top app bar built on BaseFreeCourseAppBar and forwards taps on
 * its rule view to a listener the owner sets. The base class is expected to inflate the layout
 * from getLayoutId and then hand it to onContentInflated, where the click handler is attached.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorrotor.base_lib.widget.appbar.BaseFreeCourseAppBar;
import com.ralvavan.niangaomama.R;

public class ActivityListAppBar extends BaseFreeCourseAppBar {
    public ActivityListAppBar(Context context) {
        this(context, null);
    }

    public ActivityListAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_reward_list_top_bar_content;
    }

    @Override
    public void onContentInflated(View content) {
        content.findViewById(R.id.learn_reward_list_top_bar_content_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it may be set before or after
                // inflation; with none set the tap does nothing.
                if (ruleListener != null) {
                    ruleListener.onRuleClick();
                }
            }
        });
    }

    public OnRuleClickListener ruleListener;

    public void setOnRuleClickListener(OnRuleClickListener listener) {
        this.ruleListener = listener;
    }

    @Override
    public void setTitleClickListener(TitleClickListener titleClickListener) {
        super.setTitleClickListener(titleClickListener);
    }

    public interface OnRuleClickListener {
        void onRuleClick();
    }
}
