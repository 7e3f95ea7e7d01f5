/*
 * A ViewPager that turns its own pages. A Timer fires every 3 seconds and posts pageTurner to the
 * view's thread, which advances one page and updates the indicator. A press stops the timer and
 * schedules a restart 6 seconds later, and an ACTION_UP that reaches onTouchEvent restarts it at
 * once. Losing window focus or detaching from the window stops it. Every start within this class
 * goes through restartAutoScroll, which stops any running timer first, and a pager whose adapter
 * has one image or none never starts.
 */
package com.ralvavan.niangaomama.synetro.component.slider.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import timer.NamedTimer;

public class SliderViewPager extends ViewPager {

    /**
     * Created lazily by startAutoScroll and set to null by stopAutoScroll, since a cancelled Timer
     * cannot take new tasks.
     */
    public Timer timer;
    /**
     * True while the timer runs; read through isAutoScrolling.
     */
    public boolean autoScrolling;
    /**
     * Both Runnables are kept as fields, so removeCallbacks can cancel the exact instances that
     * were posted.
     */
    public final Runnable pageTurner = SliderViewPager.this::nodeNewApi;
    public final Runnable scrollRestarter = SliderViewPager.this::restartAutoScroll;
    public final ViewTreeObserver.OnWindowFocusChangeListener focusListener = new WindowFocusListener();

    public SliderViewPager(Context context) {
        this(context, null);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorListener indicatorListener;

    public interface IndicatorListener {
        void onCountChanged(int count);

        void onIndexSelected(int index);
    }

    public void setIndicator(IndicatorListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }

    /**
     * Runs on the view's thread by way of post. After moving to the next page it pushes the
     * selection straight to the indicator; the cast assumes the adapter is a
     * SliderViewPageAdapter.
     */
    public final void nodeNewApi() {
        int currentItem = getCurrentItem();
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int next = nextIndex(currentItem, adapter);
        if (isAutoScrollDisabled()) {
            stopAutoScroll();
            return;
        }
        setCurrentItem(next);
        selectIndicator(next % ((SliderViewPageAdapter) adapter).getRealCount());
    }

    public int nextIndex(int index, PagerAdapter adapter) {
        // Wraps to 0 only at the last virtual page, which with the slider adapter's count is
        // 2147483646.
        return index == adapter.getCount() - 1 ? 0 : index + 1;
    }

    public static class AutoScrollTask extends TimerTask {
        /**
         * Held weakly, so a scheduled task does not keep a pager alive; once the pager is
         * collected, the task does nothing.
         */
        public final WeakReference<SliderViewPager> pagerRef;

        public AutoScrollTask(SliderViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void run() {
            SliderViewPager pager = pagerRef.get();
            if (pager != null) {
                // The Timer runs on its own thread, so the page turn is posted to the view's
                // thread.
                pager.post(pager.pageTurner);
            }
        }
    }

    public void setIndicatorCount(int realCount) {
        if (indicatorListener != null) {
            indicatorListener.onCountChanged(realCount);
        }
    }

    public final boolean isSinglePage() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return true;
        }
        SliderViewPageAdapter sliderAdapter = null;
        // Any other adapter type counts as a single page, so auto-scroll never runs for it.
        if (adapter instanceof SliderViewPageAdapter) {
            sliderAdapter = (SliderViewPageAdapter) adapter;
        }
        if (sliderAdapter == null) {
            return true;
        }
        int count = sliderAdapter.getRealCount();
        // getRealCount returns 1 for an empty list, so an empty slider also counts as a single
        // page.
        return count == 0 || count == 1;
    }

    public boolean isAutoScrollDisabled() {
        // Always false in this class, so the checks in startAutoScroll and nodeNewApi stop nothing
        // unless a subclass overrides it.
        return false;
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
        // Removing before adding keeps the listener from being registered twice across repeated
        // attaches.
        getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A press stops the timer and queues a restart 6 seconds later; an ACTION_UP that
            // reaches onTouchEvent restarts it sooner.
            pauseAutoScroll();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // restartAutoScroll also clears the queued scrollRestarter through stopAutoScroll.
            resumeAutoScroll();
        }
        return super.onTouchEvent(ev);
    }

    public void resumeAutoScroll() {
        restartAutoScroll();
    }

    public void pauseAutoScroll() {
        if (isSinglePage()) {
            return;
        }
        stopAutoScroll();
        scheduleRestart();
    }

    public void restartAutoScroll() {
        if (isSinglePage()) {
            return;
        }
        stopAutoScroll();
        startAutoScroll();
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        if (timer != null) {
            timer.cancel();
            // purge after cancel clears the cancelled tasks out of the timer's queue.
            timer.purge();
            timer = null;
        }
        // This also drops a page turn that was posted but has not yet run, and any queued restart.
        removeCallbacks(pageTurner);
        removeCallbacks(scrollRestarter);
    }

    public final void startAutoScroll() {
        if (isAutoScrollDisabled()) {
            stopAutoScroll();
            return;
        }
        autoScrolling = true;
        if (timer == null)
            timer = new NamedTimer("\u200bcom.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager");
        // The first page turn comes after 3 seconds, then one follows every 3 seconds.
        timer.schedule(new AutoScrollTask(this), 3000, 3000);
    }

    public final void scheduleRestart() {
        removeCallbacks(scrollRestarter);
        // Replaces any earlier queued restart, so repeated presses push the restart to 6 seconds
        // after the last one.
        postDelayed(scrollRestarter, 6000);
    }

    public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                restartAutoScroll();
            } else {
                stopAutoScroll();
            }
        }
    }

    public void selectIndicator(int index) {
        if (indicatorListener != null) {
            indicatorListener.onIndexSelected(index);
        }
    }
}
