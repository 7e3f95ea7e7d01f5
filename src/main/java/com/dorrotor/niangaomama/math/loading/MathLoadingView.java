/*
 * VideoView that fills whatever space its parent offers instead of sizing itself to the video.
 */
package com.dorrotor.niangaomama.math.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MathLoadingView extends VideoView {
    public MathLoadingView(Context context) {
        super(context);
    }

    public MathLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MathLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置本身VideoView的尺寸
        int width = getDefaultSize(0, widthMeasureSpec);
        // getDefaultSize with minimum 0 returns the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED; super.onMeasure is skipped.
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

}
