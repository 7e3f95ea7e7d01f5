/*
 * Switches a playback-speed label between plain text and a number container, chosen by a mode
 * number. The children are found in onFinishInflate, and the setters write into them, so every
 * method needs inflation to have finished.
 */
package com.dorrotor.lib.audioplayer.widget.playing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class AudioPlaySpeedView extends FrameLayout {

    // 1: plain text, 2: speed number container
    public int mode = 1;

    public TextView normalText;
    public LinearLayout mixContainer;
    public TextView speedNum;

    public AudioPlaySpeedView(@NonNull Context context) {
        this(context, null);
    }

    public AudioPlaySpeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioPlaySpeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden child gives up its layout space.
     */
    public final void refreshMode() {
        if (mode == 1) {
            normalText.setVisibility(View.VISIBLE);
            mixContainer.setVisibility(View.GONE);
        } else if (mode == 2) {
            normalText.setVisibility(View.GONE);
            mixContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        normalText = findViewById(R.id.content_audio_speed_view);
        mixContainer = findViewById(R.id.content_audio_speed_mix_container);
        speedNum = findViewById(R.id.content_audio_speed_num);

        refreshMode();
    }

    /**
     * Always calls refreshMode, even when the mode is the same as before.
     */
    public void setMode(int mode) {
        this.mode = mode;
        refreshMode();
    }

    public void setModeNormalText(String normalText) {
        this.normalText.setText(normalText);
    }

    /**
     * Uses Java's float-to-string form: 1.5f shows "1.5" and 1.0f shows "1.0", not "1".
     */
    public void setSpeed(float speed) {
        this.speedNum.setText(String.valueOf(speed));
    }
}
