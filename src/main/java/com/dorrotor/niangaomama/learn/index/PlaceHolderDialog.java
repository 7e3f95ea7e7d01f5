/*
 * A full-screen, non-cancellable dialog that shows an operation image with a close button. Tapping
 * the image reports actionId to the listener. Tapping close hides the image scene and plays a
 * Lottie animation at 1.2x speed. Once the animation's value passes 0.4, the listener gets
 * onAnimationEnd and the dialog dismisses itself. The animationDone flag makes sure that end step
 * runs only once, even though update callbacks keep arriving.
 */
package com.dorrotor.niangaomama.learn.index;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

public class PlaceHolderDialog extends Dialog {

    /**
     * May be null; both callbacks check for it before use.
     */
    private final PlaceHolderDialogListener listener;
    private final long actionId;
    public final String imageUrl;

    private boolean animationDone;
    private FrameLayout sceneContainer;
    private LottieAnimationView animationView;

    public PlaceHolderDialog(@NonNull Context context,
                             long actionId,
                             String imageUrl,
                             PlaceHolderDialogListener listener) {
        super(context);
        // The back key and outside taps do not close the dialog; only the close-button animation
        // path calls dismiss.
        this.setCancelable(false);

        this.actionId = actionId;
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    /**
     * Makes the window transparent with no dimming and sizes it to fill the screen in both
     * directions, since -1 is MATCH_PARENT. It runs after setContentView in onCreate.
     */
    public final void applyWindowStyle() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
            window.setLayout(-1, -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_home_place_holder_dialog);

        ImageView iv = (ImageView) findViewById(R.id.iv);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        animationView = (LottieAnimationView) findViewById(R.id.lottieView);
        sceneContainer = (FrameLayout) findViewById(R.id.fl_scene1);

        ivClose.setOnClickListener(new ThrottledClickListener() {

            private void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object ani = valueAnimator.getAnimatedValue();
                // The animated value is read as a float progress: at 0.41 the end step fires,
                // while at 0.4 exactly it does not. The dialog is dismissed partway through the
                // animation, not at its end.
                if (ani != null && 0.4D < (float)ani && !animationDone) {
                    // Set before the callback and dismiss, so updates that arrive later skip this
                    // block.
                    animationDone = true;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }

                    dismiss();
                }

            }

            @Override
            public void onThrottledClick(View v) {
                sceneContainer.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
                animationView.setSpeed(1.2f);
                animationView.playAnimation();

                // The update listener is attached after playback starts, on every close click.
                animationView.addAnimatorUpdateListener((animation -> {
                    onAnimationUpdate(animation);
                }));
            }
        });

        iv.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onActionClick(actionId);
                }
            }
        });

        // If the URL is empty, no image is loaded and the ImageView keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(iv).load(imageUrl).into(iv);
        }

        applyWindowStyle();

    }

    public interface PlaceHolderDialogListener {
        void onActionClick(long actionId);

        void onAnimationEnd();
    }
}
