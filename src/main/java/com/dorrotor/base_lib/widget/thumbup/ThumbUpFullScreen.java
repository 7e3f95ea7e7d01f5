/*
 * Shows a frame-by-frame drawable animation in a full-screen popup and closes it after a fixed
 * delay. Callers set the drawable with setImageResId and the delay with setDelayMillis, then call
 * show. Both fields keep their Java default of 0 if never set. show opens the popup, starts the
 * animation once, and posts the dismissal on the anchor view, so the popup's lifetime comes from
 * the delay and not from the animation's length.
 */
package com.dorrotor.base_lib.widget.thumbup;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

public class ThumbUpFullScreen {
    public PopupWindow popupWindow;
    public Context context;
    public View anchor;
    public View contentView;
    public ImageView imageView;
    public AnimationDrawable animation;
    /**
     * Milliseconds from show until dismissal; 0 runs the dismissal as soon as the anchor's message
     * queue reaches it.
     */
    public long delayMillis;
    public int imageResId;

    public ThumbUpFullScreen(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        contentView = LayoutInflater.from(context).inflate(R.layout.base_layout_thumbup_full_screen, null, false);
        imageView = contentView.findViewById(R.id.iv_thumb);
    }

    public ThumbUpFullScreen setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ThumbUpFullScreen setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public void show() {
        // The last argument makes this popup focusable, so it can take input focus while it is
        // shown.
        popupWindow = new PopupWindow(contentView,
                                      ViewGroup.LayoutParams.MATCH_PARENT,
                                      ViewGroup.LayoutParams.MATCH_PARENT, true
        );
        popupWindow.setTouchable(true);

        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, 0);

        imageView.setImageResource(imageResId);
        // The cast needs imageResId to name an animation-list drawable; any other drawable type
        // throws ClassCastException here.
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.setOneShot(true);
        animation.start();

        // The dismissal is posted on the anchor's handler; with a delay of 2000, the popup closes
        // two seconds after show, however long the frames take.
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    try {
                        NLog.info("ThumbUpFullScreen", "popupWindow.dismiss()");
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        NLog.info("ThumbUpFullScreen", "dismiss发生问题：" + e.getMessage());
                    }
                }
            }
        }, delayMillis);
    }
}
