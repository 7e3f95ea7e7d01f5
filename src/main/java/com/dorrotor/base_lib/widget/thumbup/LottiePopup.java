/*
 * Plays a Lottie animation in a full-screen popup over the anchor's window and closes the popup
 * when the animation ends. setAnimationFile must be called before show, because show starts
 * playback straight away. show then registers a one-time end listener that dismisses the popup.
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

public class LottiePopup {
    public final View contentView;
    public final LottieAnimationView animationView;
    public PopupWindow popupWindow;
    public final View anchor;

    public LottiePopup(Context context, View anchor){
        this.anchor = anchor;

        contentView = LayoutInflater.from(context).inflate(R.layout.base_lottie_fullscreen_popup,null,false);

        animationView = contentView.findViewById(R.id.iv);
    }

    public LottiePopup setAnimationFile(String pathName){
        animationView.setAnimation(pathName);
        return this;
    }

    /**
     * Each call builds a new PopupWindow that is touchable but not focusable, pinned to the
     * window's top-left with no offset.
     */
    public void show(){
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false
        );
        popupWindow.setTouchable(true);

        popupWindow.showAtLocation(anchor, Gravity.TOP|Gravity.LEFT,0,0);

        animationView.playAnimation();

        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself, so repeated show calls don't stack listeners that
                // would each dismiss again.
                animationView.removeAnimatorListener(this);
                try {
                    // This dismisses whichever popup the field holds when the animation ends,
                    // which is the one from the latest show call.
                    popupWindow.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
