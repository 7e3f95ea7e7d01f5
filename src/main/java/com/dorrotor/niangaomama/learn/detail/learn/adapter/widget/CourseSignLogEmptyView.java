/*
 * Empty-state layout that exposes one notice TextView, found by id after inflation, with setters
 * that take the text either as a string or as a resource id.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class CourseSignLogEmptyView extends LinearLayout {
    public TextView noticeText;

    public CourseSignLogEmptyView(@NonNull Context context) {
        super(context);
    }

    public CourseSignLogEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseSignLogEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Only set here, so setNoticeText works only on a view inflated from XML that contains
        // this id. Before that, the field is null.
        noticeText = findViewById(R.id.tv_empty_desc);
    }

    public void setNoticeText(String text) {
        noticeText.setText(text);
    }

    public void setNoticeText(int strId) {
        noticeText.setText(strId);
    }
}
