/*
 * Panel shown after a successful unlock, with a close icon and an enter-study button whose taps go
 * to an UnlockSuccessZoneListener. Children are bound in onFinishInflate, so clicks work only once
 * the view is inflated from XML.
 */
package com.dorrotor.niangaomama.math.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MathUnlockSuccessView extends FrameLayout implements View.OnClickListener {

    public MathUnlockSuccessView(Context context) {
        this(context, null);
    }

    public MathUnlockSuccessView(Context context, AttributeSet attrs) {
        // The two-argument path passes defStyleAttr -1 to the three-argument constructor, which
        // every shorter constructor reaches.
        this(context, attrs, -1);
    }

    public MathUnlockSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageView closeView;

    private TextView enterStudyView;

    private UnlockSuccessZoneListener zoneListener;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeView = findViewById(R.id.math_unlock_success_close);
        enterStudyView = findViewById(R.id.math_unlock_success_enter_study);

        // Registering this for both children routes every tap to onClick, which dispatches on the
        // view id.
        closeView.setOnClickListener(this);
        enterStudyView.setOnClickListener(this);
    }

    public void setOnZoneClickListener(UnlockSuccessZoneListener listener) {
        zoneListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the two children fall through without a callback; analytics tracking runs
        // for every click, with or without a listener.
        if (id == R.id.math_unlock_success_close) {
            if (zoneListener != null) {
                zoneListener.onClose();
            }
        } else if (id == R.id.math_unlock_success_enter_study) {
            if (zoneListener != null) {
                zoneListener.onEnterStudyClick();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * onClose answers the close icon, onEnterStudyClick the enter-study button.
     */
    public interface UnlockSuccessZoneListener {
        void onClose();

        void onEnterStudyClick();
    }
}
