/*
 * Plays a Lottie animation in a full-screen popup and dismisses the popup when the animation ends.
 * The layout is inflated once in the constructor, and setAnimation loads the named animation into
 * its view. show() then builds a new PopupWindow, keeps it in the public field and starts
 * playback, so popupWindow stays null until show runs.
 */
package com.dorrotor.base_lib.widget.thumbup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvavan.niangaomama.R;

public class LottieFullscreenPopWindow {


    private final View anchorView;
    private final View itemView;
    private final LottieAnimationView iv;
    public PopupWindow popupWindow;

    public LottieFullscreenPopWindow(Context mContext, View anchorView) {
        this.anchorView = anchorView;
        itemView = LayoutInflater.from(mContext).inflate(R.layout.base_lottie_fullscreen_popup, null, false);
        iv = itemView.findViewById(R.id.iv);
    }


    public LottieFullscreenPopWindow setAnimation(String lottieAnimName) {
        iv.setAnimation(lottieAnimName);
        return this;
    }

    public void show() {
        // Sized to match the parent on both axes and not focusable. It is placed at the top-left
        // of the anchor view's window.
        popupWindow = new PopupWindow(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, 0, 0);

        iv.playAnimation();
        // Old listeners are cleared before the new one is added, so calling show again leaves
        // exactly one end listener, which dismisses the latest popup.
        iv.removeAllAnimatorListeners();
        iv.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Any exception from dismiss is printed and swallowed, so it does not propagate
                // out of the animator callback.
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
