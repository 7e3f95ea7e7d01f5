/*
 * Shows one child of a FrameLayout at a time and steps through them in a loop. addView keeps only
 * the first child visible, showNext advances the index with wrap-around, and the switch hides
 * every other child. Optional in and out animations and the animateFirstView flag come from XML
 * attributes. removeAllViews resets the index and first-show state so a new set of children starts
 * fresh.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class    CustomFlipperView extends FrameLayout {

    /**
     * Loaded from the inAnimation attribute; stays null when it is unset, and then switches happen
     * without animation.
     */
    Animation inAnimation;
    Animation outAnimation;

    /**
     * True until updateChildVisibility first shows a child; together with animateFirstView it
     * decides whether that first switch animates.
     */
    private boolean firstShow = true;
    boolean animateFirstView = true;

    /**
     * Index of the displayed child.
     */
    private int displayedChild = 0;

    public CustomFlipperView(@NonNull Context context) {
        this(context, null);
    }

    public CustomFlipperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFlipperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by position in this array: 0 is animateFirstView, 2 is inAnimation and 4
        // is outAnimation; autoStart and interval are requested but never read.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {
                R.attr.animateFirstView, R.attr.autoStart,
                R.attr.inAnimation, R.attr.interval, R.attr.outAnimation });

        int resource = array.getResourceId(2, 0);
        // A resource id of 0 means the attribute is absent, so the animation stays null.
        if (resource > 0) {
            inAnimation = AnimationUtils.loadAnimation(context, resource);
        }

        resource = array.getResourceId(4, 0);
        if (resource > 0) {
            outAnimation = AnimationUtils.loadAnimation(context, resource);
        }

        animateFirstView = array.getBoolean(0, true);
        array.recycle();
    }

    /**
     * Set the index of the child to display
     *
     * @param which
     *            The index of the child to display
     */
    private void setDisplayedChild(int which) {
        // Wraps the index. Example with 3 children: index 2 plus one gives 3, which becomes 0, and
        // -1 becomes 2.
        displayedChild = which;

        // Clamp the value, just in case
        if (which >= getChildCount()) {
            displayedChild = 0;
        } else if (which < 0) {
            displayedChild = getChildCount() - 1;
        }

        // Focus is checked before the switch because hiding the focused child loses focus; if a
        // child had it, focus moves forward to the child now shown.
        boolean hasFocus = getFocusedChild() != null;
        showChildAt(displayedChild);
        if (hasFocus) {
            requestFocus(FOCUS_FORWARD);
        }
    }

    public void showNext() {
        if (getChildCount() > 0) {
            // With a single child there is nothing to flip, so it is only made visible, with no
            // animation and no index change.
            if (getChildCount()==1) {
                View child = getChildAt(0);
                child.setVisibility(VISIBLE);
            }else{
                setDisplayedChild(displayedChild + 1);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // The single-view and layout-params addView overloads of ViewGroup, and XML inflation, all
        // route through this method, so any XML visibility on the children is overridden: the
        // first child is visible and every later one starts GONE.
        if (getChildCount() == 1) {
            child.setVisibility(View.VISIBLE);
        } else {
            child.setVisibility(View.GONE);
        }

    }

    private void showChildAt(int index) {
        // Animates on every switch except the first one when animateFirstView is false.
        boolean animate = !firstShow || animateFirstView;
        updateChildVisibility(index, animate);
    }

    private void updateChildVisibility(int index, boolean animate) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i == index) {
                if (animate && inAnimation != null) {
                    child.startAnimation(inAnimation);
                }
                child.setVisibility(View.VISIBLE);
                firstShow = false;
            } else {
                // Only a child that was visible plays the out animation, which is the one leaving.
                // A hidden child still holding the in animation has it cleared so nothing runs on
                // it.
                if (animate && outAnimation != null
                        && child.getVisibility() == View.VISIBLE) {
                    child.startAnimation(outAnimation);
                } else if (child.getAnimation() == inAnimation)
                    child.clearAnimation();

                child.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void removeAllViews() {
        // Resets state so the next child added is treated as the first and shown according to
        // animateFirstView.
        super.removeAllViews();
        displayedChild = 0;
        firstShow = true;
    }
}
