package com.ralvavan.niangaomama.synetro.component.weekbook.style_b.pile_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvavan.niangaomama.synetro.component.weekbook.style_b.widget.PileItemView;

/**
 * A horizontal pile of book covers: the current item in front at full size, the next ones behind
 * it to the right, each smaller and fainter, and the previous one hidden on the left. A fling
 * left shows the next item, a fling right the previous one; a tap on the front item is passed to
 * the adapter. Indexes run without bounds; the adapter wraps them onto its list.
 */
public class PileLayout6 extends FrameLayout {

    /**
     * Views kept: the previous item, the current one and four behind it.
     */
    private static final int BEHIND_COUNT = 4;
    private static final float SCALE_STEP = 0.1f;
    private static final float ALPHA_STEP = 0.2f;
    private static final float COVER_RATIO = 177f / 240f;

    private Adapter adapter;
    private int currentIndex;
    private final GestureDetector gestureDetector;

    public PileLayout6(Context context) {
        this(context, null);
    }

    public PileLayout6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                showIndex(velocityX < 0 ? currentIndex + 1 : currentIndex - 1);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View front = findViewWithTag(currentIndex);
                if (adapter != null && front != null) {
                    adapter.onItemClick(front, currentIndex);
                    return true;
                }
                return false;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        this.currentIndex = 0;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void showIndex(int index) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        currentIndex = index;
        rebuild();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            post(this::rebuild);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (height <= 0 || width <= 0) {
            return;
        }
        int frontHeight = height;
        int frontWidth = (int) (frontHeight * COVER_RATIO);
        int step = BEHIND_COUNT > 0 ? Math.max(0, (width - frontWidth) / BEHIND_COUNT) : 0;

        PileItemView front = null;
        for (int offset = -1; offset <= BEHIND_COUNT; offset++) {
            int index = currentIndex + offset;
            PileItemView itemView = new PileItemView(getContext());
            itemView.pileIndex = index;
            itemView.setTag(index);

            float scale = offset <= 0 ? 1f : 1f - SCALE_STEP * offset;
            int itemWidth = (int) (frontWidth * scale);
            int itemHeight = (int) (frontHeight * scale);
            LayoutParams lp = new LayoutParams(itemWidth, itemHeight);
            lp.leftMargin = getPaddingLeft() + (offset <= 0 ? 0 : step * offset + (frontWidth - itemWidth));
            lp.topMargin = getPaddingTop() + (frontHeight - itemHeight) / 2;
            addView(itemView, lp);
            itemView.setChildSize(itemWidth, itemHeight);
            itemView.setTranslationZ(BEHIND_COUNT - offset);

            if (offset < 0) {
                itemView.setVisibility(INVISIBLE);
            } else {
                itemView.setAlpha(Math.max(0f, 1f - ALPHA_STEP * offset));
            }
            if (offset == 0) {
                itemView.showPlayIconLater();
                front = itemView;
            } else {
                itemView.hidePlayIconLater();
            }
            adapter.bindView(itemView, index);
        }
        if (front != null) {
            adapter.onDisplaying(currentIndex, front);
        }
    }

    /**
     * Supplies the pile's items. Indexes passed in may be any int; wrap them onto the data.
     */
    public abstract static class Adapter {

        public abstract int getItemCount();

        /**
         * Fills the view of the item at index.
         */
        public void bindView(View view, int index) {
        }

        /**
         * Called when the item at currentIndex has come to the front.
         */
        public void onDisplaying(int currentIndex, PileItemView view) {
        }

        public void onItemClick(View view, int index) {
        }
    }
}
