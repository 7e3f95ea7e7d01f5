/*
 * Gives a pager layout axis-neutral measurements over a RecyclerView.LayoutManager. The main axis
 * is height for vertical and width for horizontal, and the other axis is the cross direction.
 * create picks one of two anonymous subclasses by orientation. Each subclass works out the usable
 * space inside the manager's padding, a child's decorated size plus margins, and where content
 * starts after padding. currentPosition is a public field that callers may read and write.
 */
package app.slide.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PagerOrientationHelper {
    public final RecyclerView.LayoutManager layoutManager;
    public int currentPosition;
    public final Rect rect;

    public PagerOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        // Starts at Integer.MIN_VALUE, which no adapter position can equal.
        this.currentPosition = -2147483648;
        this.rect = new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * 0 and 1 match RecyclerView's HORIZONTAL and VERTICAL constants; any other value throws
     * IllegalArgumentException.
     */
    public static PagerOrientationHelper create(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch(orientation) {
        case 0:
            return createHorizontal(layoutManager);
        case 1:
            return  createVertical(layoutManager);
        default:
            throw new IllegalArgumentException("invalid orientation");
        }
    }

    /**
     * Space along the main axis inside padding. For example, a vertical manager 1920 tall with 40
     * top and 80 bottom padding gives 1920 - 40 - 80 = 1800.
     */
    public abstract int getTotalSpace();

    public abstract int getTotalSpaceInOther();

    /**
     * Decorated size includes item decoration insets, and margins from the child's
     * RecyclerView.LayoutParams are added on top, so children must carry those params or the cast
     * fails.
     */
    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    /**
     * Top padding for vertical, left padding for horizontal.
     */
    public abstract int getStartAfterPadding();

    public static PagerOrientationHelper createVertical(RecyclerView.LayoutManager layoutManager) {
        return new PagerOrientationHelper(layoutManager) {
            @Override
            public int getTotalSpace() {
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingTop() - this.layoutManager.getPaddingBottom();
            }

            @Override
            public int getTotalSpaceInOther() {
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                // Example: a child with decorated height 300 and margins of 10 above and 20 below
                // measures 330.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }

            @Override
            public int getStartAfterPadding() {
                return this.layoutManager.getPaddingTop();
            }
        };
    }

    /**
     * Mirror of createVertical, with width and height swapped.
     */
    public static PagerOrientationHelper createHorizontal(RecyclerView.LayoutManager layoutManager) {
        return new PagerOrientationHelper(layoutManager) {
            @Override
            public int getTotalSpace() {
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
            }

            @Override
            public int getTotalSpaceInOther() {
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingTop() - this.layoutManager.getPaddingBottom();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }

            @Override
            public int getStartAfterPadding() {
                return this.layoutManager.getPaddingLeft();
            }
        };
    }
}
