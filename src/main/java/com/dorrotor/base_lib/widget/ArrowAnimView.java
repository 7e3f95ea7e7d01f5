/*
 * Plays an arrow as a frame sequence by swapping the drawable of one ImageView. A ValueAnimator
 * counts over the frame indexes once per second and repeats without end, and its update listener
 * maps each index to a drawable from the array. The animator starts when the view is attached and
 * stops when it is detached, and the target image is found after XML inflation.
 */
package com.dorrotor.base_lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class ArrowAnimView extends FrameLayout {

    private ImageView arrowImage;
    private ValueAnimator animator;
    /**
     * The order of this array is the play order. The animator's range comes from its length, so
     * adding or removing frames needs no other change.
     */
    private int[] frameResIds;

    public ArrowAnimView(@NonNull Context context) {
        this(context, null);
    }

    public ArrowAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 用ValueAnimator逐帧切换箭头图片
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
                R.drawable.evalucation_arrow_anim_arrow_18,
        };

        // The range is 0 to 17 for 18 frames. With no interpolator set, ValueAnimator uses its
        // default accelerate-decelerate curve, so middle frames pass faster than those near the
        // ends. At half the duration the fraction is 0.5, giving (int)(0.5 * 17) = 8.
        animator = ValueAnimator.ofInt(0, frameResIds.length - 1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1 * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value stays within 0..length-1, so it is always a valid index.
                // arrowImage is set only in onFinishInflate, so the view must come from XML with
                // an evaluation_arrow_anim_arrow child.
                int img_tag = (int) animation.getAnimatedValue();
                arrowImage.setImageResource(frameResIds[img_tag]);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach starts again from the first frame.
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops only while running; once stopped, no further updates change the image.
        if (animator.isRunning()) {
            animator.cancel();
            animator.end();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        arrowImage = findViewById(R.id.evaluation_arrow_anim_arrow);
    }

}
