/*
 * Panel shown when unlocking fails, with a close icon and an unlock text that forward taps to an
 * UnlockFailZoneListener. Both child views are bound in onFinishInflate, so the view must be
 * inflated from XML before clicks work.
 */
package com.dorrotor.niangaomama.math.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MathUnlockFailView extends FrameLayout implements View.OnClickListener {

    public MathUnlockFailView(@NonNull Context context) {
        this(context, null);
    }

    public MathUnlockFailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Calls super directly with defStyleAttr 0, the same value the three-argument constructor
        // would receive.
        super(context, attrs, 0);
    }

    public MathUnlockFailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageView closeView;

    private TextView unlockTextView;

    private UnlockFailZoneListener zoneListener;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeView = findViewById(R.id.math_to_unlock_close);
        unlockTextView = findViewById(R.id.math_to_unlock_text);

        // The view itself handles both clicks and tells them apart by id in onClick.
        closeView.setOnClickListener(this);
        unlockTextView.setOnClickListener(this);
    }

    public void setOnZoneClickListener(UnlockFailZoneListener listener) {
        zoneListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // A null zoneListener skips the callback, but the click is still reported to analytics
        // after the branch.
        if (id == R.id.math_to_unlock_close) {
            if (zoneListener != null) {
                zoneListener.onClose();
            }
        } else if (id == R.id.math_to_unlock_text) {
            if (zoneListener != null) {
                zoneListener.onUnlockClick();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * onClose answers the close icon, onUnlockClick the unlock text.
     */
    public interface UnlockFailZoneListener {
        void onClose();

        void onUnlockClick();
    }
}
