/*
 * LinearLayout that finds its count TextView by id once inflation finishes. It offers no setter,
 * so other code reaches the field directly.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class CourseSignLogTopView extends LinearLayout {
    public TextView countText;

    public CourseSignLogTopView(Context context) {
        this(context, null);
    }

    public CourseSignLogTopView(Context context, @Nullable AttributeSet attrs) {
        // Chains to the three-argument constructor with a defStyleAttr of -1.
        this(context, attrs, -1);
    }

    public CourseSignLogTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Stays null for views built in code rather than inflated from XML.
        countText = findViewById(R.id.learn_course_learn_log_count);
    }
}
