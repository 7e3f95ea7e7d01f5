/*
 * Base view for picture tags. It holds the child view fields that subclasses fill in and runs a
 * looping animation on the outer icon. resetAnimation stops any running loop and starts a new one.
 * The animating flag keeps startAnimationLoop from starting a second loop, and each finished run
 * schedules the next one only while the flag is still set. Subclasses must assign outerIcon1 and
 * outerIcon2 before any of these calls.
 */
package com.dorrotor.base_lib.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.ralvavan.niangaomama.R;

public abstract class TagView extends RelativeLayout {

    public TextView textView;

    public ImageView outerIcon1;
    public ImageView outerIcon2;
    public ImageView brandIcon;
    public ImageView brandIconCopy;
    public RelativeLayout leftTagLayout;
    public ImageView mallIcon;
    public ImageView deleteIcon;

    public boolean animating = false;

    /**
     * Loaded once per view and shared by every run, so its listener is replaced and it is reset
     * before each restart.
     */
    public Animation animation;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(context, R.anim.base_post_outer_anim);
    }

    public final void stopAnimation() {
        outerIcon1.clearAnimation();
        animating = false;
        outerIcon2.clearAnimation();
    }

    public final void resetAnimation() {
        stopAnimation();
        startAnimationLoop();
    }

    public void startAnimationLoop() {
        if (animating) {
            return;
        }
        animating = true;
        loopAnimation(outerIcon2);
    }

    /**
     * Only outerIcon2 is animated by the loop; outerIcon1 is only cleared, in stopAnimation.
     */
    public final void loopAnimation(final ImageView icon) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!animating) {
                    return;
                }

                // About 10 ms after a run ends, the icon is cleared, the shared animation is reset
                // and a new run is started through the main-thread handler.
                MainThreadUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        icon.clearAnimation();
                        TagView.this.animation.reset();
                        loopAnimation(outerIcon2);
                    }
                }, 10);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        icon.clearAnimation();
        icon.startAnimation(animation);
    }
}
