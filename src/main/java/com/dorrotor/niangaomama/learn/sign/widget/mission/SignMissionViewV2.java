/*
 * A reward mission block with a duration line and two dot-and-text pairs. Callers can color both
 * dots together, set or hide the duration, and set the first text.
 */
package com.dorrotor.niangaomama.learn.sign.widget.mission;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

public class SignMissionViewV2 extends LinearLayout {
    public TextView durationView;
    public TextView dot1;
    public TextView text1;
    public TextView dot2;
    public TextView text2;

    public SignMissionViewV2(Context context) {
        this(context, null);
    }

    public SignMissionViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SignMissionViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDotColor(int color) {
        dot1.setTextColor(color);
        dot2.setTextColor(color);
    }

    /**
     * A null or empty duration hides the line instead of showing blank text.
     */
    public void setDuration(String duration) {
        if(TextUtils.isEmpty(duration)) {
            durationView.setVisibility(GONE);
        } else {
            durationView.setVisibility(VISIBLE);
            durationView.setText(duration);
        }
    }

    public void setText1(String duration) {
        text1.setText(duration);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        durationView = findViewById(R.id.learn_sign_reward_missions_2_duration);
        dot1 = findViewById(R.id.learn_sign_reward_missions_2_dot_1);
        text1 = findViewById(R.id.learn_sign_reward_missions_2_text_1);
        dot2 = findViewById(R.id.learn_sign_reward_missions_2_dot_2);
        text2 = findViewById(R.id.learn_sign_reward_missions_2_text_2);
    }
}
