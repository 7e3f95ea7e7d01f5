/*
 * Moves an arrow image down and back up without end while the layout is attached to a window. The
 * animation is built once in the constructor, the arrow child is found in onFinishInflate, and the
 * animation starts on attach and is cleared on detach.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvavan.niangaomama.R;

public class AnimationArrowView extends RelativeLayout {

    private ImageView arrowImage;
    private TranslateAnimation arrowAnimation;

    public AnimationArrowView(Context context) {
        this(context, null);
    }

    public AnimationArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AnimationArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 添加移动效果
        arrowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.3f);
        // The arrow moves on Y from 0 to 0.3 of its own height with no X movement; each leg takes
        // 500 ms, and REVERSE with INFINITE makes it go down and back forever, 1000 ms per full
        // cycle.
        arrowAnimation.setDuration(500);
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        arrowAnimation.setRepeatCount(Animation.INFINITE);
        arrowAnimation.setFillAfter(true);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // arrowImage is set only in onFinishInflate, so the view must be inflated from XML with a
        // base_sign_guide_animation_arrow_img child before it is attached.
        arrowImage.startAnimation(arrowAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        arrowImage.clearAnimation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        arrowImage = findViewById(R.id.base_sign_guide_animation_arrow_img);
    }
}
