/*
 * Refresh header that passes each drag movement reported by the refresh layout on to a
 * PullingListener as a percent and a pixel offset. Negative offsets are clamped to zero, and once
 * the stored offset is already zero, further negative offsets are dropped, so the listener gets
 * one final zero and not a stream of them.
 */
package com.dorrotor.app.person.me.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.FalsifyHeader;

public class PersonalRefreshHeader extends FalsifyHeader {

    /**
     * Last offset delivered to the listener; it never goes below zero.
     */
    public int offset = 0;
    public float percent = 0;
    public PullingListener listener;

    public PersonalRefreshHeader(Context context) {
        super(context);
    }

    public PersonalRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PullingListener {
        void onPulling(float percent, int offset);
    }

    public final void dispatchPulling(float percent, int offset, int headerHeight, int extendHeight) {
        // Example: with a stored offset of 30, an incoming -5 is clamped to 0 and delivered; the
        // next -5 finds the stored offset at 0 and returns with no callback.
        if (offset < 0 && this.offset <= 0) {
            return;
        }

        if (offset < 0) {
            offset = 0;
        }

        this.offset = offset;
        this.percent = percent;

        if (listener != null) {
            listener.onPulling(percent, offset);
        }

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        dispatchPulling(percent, offset, height, maxDragHeight);
    }

    public void setOnPullingListener(PullingListener listener) {
        this.listener = listener;
    }


}
