/*
 * Rescales every attached child after each layout pass and after each scroll step in either
 * direction, using the parent's centre helpers, so the sizes follow the items as they move. The
 * Builder carries the context, spacing and minimum scale into the constructor.
 */
package com.dorrotor.niangaomama.math.home.slide.lib;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewPagerLayoutManager whose items shrink as they move away from the centre: the centred item
 * is at full size and an item one item-width away (or further) at minScale.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private final float minScale;

    public ScaleLayoutManager(Builder builder) {
        super(builder.context, builder.orientation, builder.itemSpace);
        this.minScale = builder.minScale;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // The parent lays the children out first, so applyScale sees their final positions.
        super.onLayoutCompleted(state);
        applyScale();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scales after the parent has moved the children, and returns the amount actually scrolled
        // unchanged.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyScale();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyScale();
        return scrolled;
    }

    private void applyScale() {
        int center = listCenter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            // Children with no size yet are left unscaled.
            if (size <= 0) {
                continue;
            }
            // Example: with minScale 0.8, a width of 200 and a centre 100px off, the fraction is
            // 0.5 and the scale is 1 - 0.2 * 0.5 = 0.9. At 200px or more off, the scale is 0.8.
            float fraction = Math.min(1f, Math.abs(centerOf(child) - center) / (float) size);
            float scale = 1f - (1f - minScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public static class Builder {
        private final Context context;
        private int itemSpace;
        /**
         * Always horizontal; the builder offers no setter for it.
         */
        private final int orientation = HORIZONTAL;
        /**
         * Used when setMinScale is never called.
         */
        private float minScale = 0.8f;

        public Builder(Context context, int itemSpace) {
            this.context = context;
            this.itemSpace = itemSpace;
        }

        public Builder setItemSpace(int itemSpace) {
            this.itemSpace = itemSpace;
            return this;
        }

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }
    }
}
