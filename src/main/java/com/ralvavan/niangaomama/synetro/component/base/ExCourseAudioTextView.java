/*
 * Extends the audio text view so that its inherited getViewData runs both when the view is
 * attached to a window and when it is detached, after the parent's own handling.
 */
package com.ralvavan.niangaomama.synetro.component.base;

import android.content.Context;
import android.util.AttributeSet;

public class ExCourseAudioTextView extends MicroCourseAudioTextView {

    public ExCourseAudioTextView(Context context) {
        this(context, null);
    }

    public ExCourseAudioTextView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr on to the parent constructor.
        this(context, attrs, -1);
    }

    public ExCourseAudioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewData();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewData();
    }

}
