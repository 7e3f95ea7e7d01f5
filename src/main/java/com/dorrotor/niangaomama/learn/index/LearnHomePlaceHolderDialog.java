/*
 * Full-screen, non-cancelable dialog showing one placeholder image. Tapping the image reports the
 * dialog's id to the listener. Tapping close swaps the scene for a Lottie animation; once its
 * progress passes 0.4, the dialog notifies the listener and dismisses. The window is transparent
 * with no dimming, so only the layout's own content shows.
 */
package com.dorrotor.niangaomama.learn.index;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

public class LearnHomePlaceHolderDialog extends Dialog {
    public static String tag = "LearnHomePlaceHolderDialog";
    private final String imgUrl;
    public final OnPlaceHolderDialogListener onPlaceHolderDialogListener;
    public final long id;
    /**
     * Guards the dismiss so it runs once, because the update listener fires on every animation
     * frame.
     */
    public boolean isFirst;
    public LottieAnimationView lottieAnimationView;
    public FrameLayout flScene1;

    public LearnHomePlaceHolderDialog(Context context, long id, String imgUrl, OnPlaceHolderDialogListener onPlaceHolderDialogListener) {
        super(context);
        // Back press and outside touches cannot close it; in this class only the close button path
        // calls dismiss.
        setCancelable(false);
        this.id = id;
        this.imgUrl = imgUrl;
        this.onPlaceHolderDialogListener = onPlaceHolderDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_home_place_holder_dialog);
        ImageView iv = findViewById(R.id.iv);
        ImageView ivClose = findViewById(R.id.iv_close);
        lottieAnimationView = findViewById(R.id.lottieView);
        flScene1 = findViewById(R.id.fl_scene1);

        ivClose.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                flScene1.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.VISIBLE);


                lottieAnimationView.setSpeed(1.2f);
                lottieAnimationView.playAnimation();
                lottieAnimationView.addAnimatorUpdateListener(animation -> {
                    Object animatedValue = animation.getAnimatedValue();
                    // Dismisses at the first frame past 0.4. Progress 0.38 does nothing, 0.41
                    // notifies and dismisses, and later frames are skipped because isFirst is now
                    // true.
                    if (animatedValue != null && 0.4d < (Float) animatedValue && !isFirst) {
                        isFirst = true;
                        if (onPlaceHolderDialogListener != null) {
                            // The listener is told before dismiss, so it runs while the dialog is
                            // still showing.
                            onPlaceHolderDialogListener.onDialogDismiss();
                        }
                        dismiss();
                    }
                });
              
            }
        });
        iv.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (onPlaceHolderDialogListener != null) {
                    onPlaceHolderDialogListener.onClickImg(id);
                }
            }
        });

        // An empty or null URL skips loading and leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(iv).load(imgUrl).into(iv);
        }
        initWindows();
    }

    private void initWindows() {
        Window window = getWindow();
        // A transparent background with zero dim, together with MATCH_PARENT in both directions,
        // lets the dialog cover the screen without darkening it.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        //背景变暗程度
        params.dimAmount = 0;
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface OnPlaceHolderDialogListener {
        void onClickImg(long id);

        void onDialogDismiss();
    }
}
