/*
 * Centred dialog with a transparent window that shows one fixed image and closes when that image
 * is tapped.
 */
package com.dorrotor.niangaomama.learn.sign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

public class MissionCompleteDialog extends Dialog {


    /**
     * The EvaPopDialog theme sets the dialog's base look; the window settings in setupWindow are
     * applied on top of it.
     */
    public MissionCompleteDialog(@NonNull Context context) {
        super(context, R.style.EvaPopDialog);
    }

    /**
     * The transparent background lets only the inflated layout show, with no default dialog frame
     * around it.
     */
    public final void setupWindow() {
        Window window = getWindow();
        // If there is no window yet, the dialog keeps its default gravity and background.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_dialog_mission_complete);
        ImageView iv = findViewById(R.id.iv);

        ImageLoader.with(getContext())
                .load(R.drawable.learn_img_mission_complete)
                .into(iv);

        // The throttled listener limits rapid repeat taps, so dismiss is not fired over and over.
        iv.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });

        // Called after setContentView, so the gravity and background are applied to the window
        // that hosts the final layout.
        setupWindow();
    }
}
