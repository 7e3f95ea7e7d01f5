package com.ralvavan.niangaomama.synetro.component.base;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvavan.niangaomama.synetro.component.livenotice.widget.MicroLiveNoticeItemView;

/**
 * Live notice row that loads its view data both when it is attached and when it is detached, as
 * ExCourseAudioTextView does for course rows.
 */
public class ExLiveNoticeItemView extends MicroLiveNoticeItemView {

    public ExLiveNoticeItemView(Context context) {
        this(context, null);
    }

    public ExLiveNoticeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExLiveNoticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewData();
    }
}
