/*
 * Plays an endless frame-by-frame arrow animation: a ValueAnimator steps an index through eighteen
 * drawables, and each update swaps the child ImageView's image. The child is looked up after XML
 * inflation. The animator starts when the view is attached to a window and is cancelled when it is
 * detached, so the animation runs only while the view is attached.
 */
package com.dorrotor.evaluation.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class ArrowAnimView extends FrameLayout {
    public ImageView  arrowImage;
    public int[ ]     frameResIds;
    public ValueAnimator animator;
    public ArrowAnimView(@NonNull Context context) {
        this(context,null);
    }

    public ArrowAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ArrowAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The animator's range is taken from this array's length, so adding or removing a frame
        // here changes the index range with it.
        frameResIds = new int[]{
                R.drawable.evalucation_arrow_anim_arrow_1,
                R.drawable.evalucation_arrow_anim_arrow_2,
                R.drawable.evalucation_arrow_anim_arrow_3,
                R.drawable.evalucation_arrow_anim_arrow_4,
                R.drawable.evalucation_arrow_anim_arrow_5,
                R.drawable.evalucation_arrow_anim_arrow_6,
                R.drawable.evalucation_arrow_anim_arrow_7,
                R.drawable.evalucation_arrow_anim_arrow_8,
                R.drawable.evalucation_arrow_anim_arrow_9,
                R.drawable.evalucation_arrow_anim_arrow_10,
                R.drawable.evalucation_arrow_anim_arrow_11,
                R.drawable.evalucation_arrow_anim_arrow_12,
                R.drawable.evalucation_arrow_anim_arrow_13,
                R.drawable.evalucation_arrow_anim_arrow_14,
                R.drawable.evalucation_arrow_anim_arrow_15,
                R.drawable.evalucation_arrow_anim_arrow_16,
                R.drawable.evalucation_arrow_anim_arrow_17,
                R.drawable.evalucation_arrow_anim_arrow_18};

        // Values run from 0 to 17 for the eighteen frames, so every animated value is a valid
        // index into frameResIds.
        animator = ValueAnimator.ofInt(0, frameResIds.length - 1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // One full pass over all frames takes 1000 ms; with the default accelerate-decelerate
        // interpolator the frames are not shown for equal times.
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                // arrowImage is assigned only in onFinishInflate, so this relies on the view being
                // inflated from a layout that contains that child id.
                arrowImage.setImageResource(frameResIds[currentValue]);
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrowImage = findViewById(R.id.evaluation_arrow_anim_arrow);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(animator.isRunning()){
            animator.cancel();
            animator.end();
        }

    }
}
