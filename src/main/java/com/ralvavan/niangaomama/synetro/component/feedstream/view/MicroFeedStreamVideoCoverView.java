/*
 * A plain view whose height always comes from its measured width, whatever height the parent
 * proposes.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class MicroFeedStreamVideoCoverView extends View {

    public MicroFeedStreamVideoCoverView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Width divided by 1.78, with the fraction dropped. For example, 1080 px wide gives 606 px
        // high.
        int viewHeight = (int) (viewWidth / 1.78f);

        // EXACTLY makes the superclass use this height and ignore the parent's height spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MicroFeedStreamVideoCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MicroFeedStreamVideoCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
