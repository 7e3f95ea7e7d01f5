package com.ralvavan.niangaomama.synetro.component.childcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import app.adapter2.ItemListAdapter;

/**
 * Shows the views of an adapter one at a time and rolls them upwards, one every flip interval.
 */
public class RollingViewSwitcher extends ViewFlipper {

    private static final long ROLL_DURATION = 300L;

    public RollingViewSwitcher(Context context) {
        this(context, null);
    }

    public RollingViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private static Animation createAnimation(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ROLL_DURATION);
        return animation;
    }

    /**
     * Replaces the rolled views with the adapter's views and shows the first one. Rolling that was
     * running stops; call startRolling again.
     */
    public void setAdapter(ItemListAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(getContext(), null, i);
            if (view != null) {
                addView(view);
            }
        }
    }

    /**
     * Starts rolling when there is more than one view.
     */
    public void startRolling() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public boolean isRolling() {
        return isFlipping();
    }

    /**
     * Rolls again from the first view.
     */
    public void restartRolling() {
        stopFlipping();
        if (getChildCount() > 0) {
            setDisplayedChild(0);
        }
        startRolling();
    }
}
