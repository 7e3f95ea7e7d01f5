/*
 * Advances a looping banner pager every three seconds and pauses that rotation while the user
 * touches it or while the view is not visible. A java.util.Timer runs AutoScrollTask on a
 * background thread, and that task posts autoScrollTask to the main handler. There,
 * scrollToNextPage moves one page forward and tells the parent FindCarouselViewPager which dot to
 * highlight. A touch-down stops the timer and posts resumeAutoScrollTask to run six seconds later,
 * while restartAutoScroll creates a new timer. The adapter must be a CarouselViewPagerAdapter,
 * because the pause and restart paths cast it to read the banner count.
 */
package mall.dorrotor.com.home.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.Timer;
import java.util.TimerTask;

import timer.NamedTimer;

public class CarouselViewPager extends ViewPager {
    /**
     * Raw pager position, not a banner index; it is reduced modulo the banner count only for the
     * indicator.
     */
    public int currentPage;
    /**
     * True from startAutoScroll until stopAutoScroll; attachToViewPager reads it to decide whether
     * to restart rotation and set up the indicators.
     */
    public boolean autoScrolling;
    /**
     * Null whenever rotation is stopped; onVisibilityChanged uses the null check to tell whether
     * rotation is running.
     */
    public Timer autoScrollTimer;
    public Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            scrollToNextPage();
        }
    };

    /**
     * Posted with a delay after a pause so that rotation resumes without further input, and
     * removed when the view is hidden.
     */
    private final Runnable resumeAutoScrollTask = new Runnable() {

        @Override
        public void run() {
            restartAutoScroll();
        }
    };

    public CarouselViewPager(Context context) {
        this(context, null);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 只需要写这些代码，就能把不是被看到的ViewPager暂停掉就行了
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            NLog.info("CarouselViewPager", "VISIBLE");
            // When the view is shown again with no timer running, pauseAutoScroll schedules the
            // restart for six seconds later.
            if (autoScrollTimer == null) {
                pauseAutoScroll();
            }

        } else {
            NLog.info("CarouselViewPager", "NOT    VISIBLE");
            // Hiding the view removes the pending restart, the timer and any tick already posted,
            // so a hidden pager does not advance.
            MainThreadUtils.getMainHandler().removeCallbacks(resumeAutoScrollTask);
            if (autoScrollTimer != null) {
                autoScrollTimer.cancel();
                autoScrollTimer = null;
                MainThreadUtils.getMainHandler().removeCallbacks(autoScrollTask);
            }
        }
    }

    public final void scrollToNextPage() {
        currentPage = getCurrentItem();
        // Wraps to position 0 at the last page. Example: with 3 banners and current item
        // 1073741823, the next item is 1073741824, and 1073741824 % 3 = 1 highlights the second
        // dot.
        if (currentPage == getAdapter().getCount() - 1) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        setCurrentItem(currentPage);
        notifyPageIndicator(currentPage % ((CarouselViewPagerAdapter) getAdapter()).getBannerCount());
    }

    public final void startAutoScroll() {
        autoScrolling = true;
        if (autoScrollTimer == null) {
            autoScrollTimer = new NamedTimer("\u200bmall.dorrotor.com.home.find.widget.CarouselViewPager");
        }
        // Both the delay and the period are 3000 ms. Scheduling on a cancelled Timer throws
        // IllegalStateException, so restartAutoScroll calls stopAutoScroll first, which clears the
        // field and forces a new timer here.
        autoScrollTimer.schedule(new AutoScrollTask(), 3000, 3000);
    }

    public final void postResumeAutoScroll() {
        // The pager waits 6 * 1000 ms, six seconds, before rotation resumes.
        MainThreadUtils.getMainHandler()
                .postDelayed(resumeAutoScrollTask, 6 * 1000);
    }

    /**
     * The adapter sets itself on the given pager and registers as its page listener.
     */
    public void attachAdapter(CarouselViewPager carouselViewPager, CarouselViewPagerAdapter carouselViewPagerAdapter) {
        carouselViewPagerAdapter.attachToViewPager(carouselViewPager);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void resumeAutoScroll() {
        restartAutoScroll();
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }

    }

    public void notifyPageIndicator(int pos) {
        if (getParent() == null) {
            return;
        }
        if (getParent() instanceof FindCarouselViewPager) {
            ((FindCarouselViewPager) getParent()).selectIndicator(pos);
        }
    }

    public void pauseAutoScroll() {
        // With zero or one banner there is nothing to rotate, so neither the timer nor the delayed
        // restart is touched.
        if (((CarouselViewPagerAdapter) getAdapter()).getBannerCount() == 0
                || ((CarouselViewPagerAdapter) getAdapter()).getBannerCount() == 1) {
            return;
        }
        stopAutoScroll();
        postResumeAutoScroll();
    }

    public void restartAutoScroll() {
        if (((CarouselViewPagerAdapter) getAdapter()).getBannerCount() == 0
                || ((CarouselViewPagerAdapter) getAdapter()).getBannerCount() == 1) {
            return;
        }
        stopAutoScroll();
        startAutoScroll();
    }

    public void updateIndicators(int count, int selectPositon) {
        if (getParent() instanceof FindCarouselViewPager) {
            ((FindCarouselViewPager) getParent()).setIndicatorCount(count);
        }
    }

    public void initIndicators(int bannerCount) {
        updateIndicators(bannerCount, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN reaches this method before any child handles it, so any touch on the
            // banner pauses rotation.
            pauseAutoScroll();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger restarts rotation at once, with a new three-second first delay.
            resumeAutoScroll();
        }
        return super.onTouchEvent(ev);
    }

    public class AutoScrollTask extends TimerTask {

        public AutoScrollTask() {
        }

        @Override
        public void run() {
            NLog.info("CarouselViewPager", "AutoTask.run()......");
            // This runs on the timer thread. Ticks are skipped while the view itself is not
            // VISIBLE, and the page change is handed to the main thread, where views must be
            // changed.
            if (CarouselViewPager.this.getVisibility() != VISIBLE) {
                return;
            }
            MainThreadUtils.getMainHandler()
                    .post(autoScrollTask);
        }
    }
}
