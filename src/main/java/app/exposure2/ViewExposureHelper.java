/*
 * Walks Android view trees to drive exposure tracking for views that implement
 * ExposureStateListener. One walk stamps each such view with its come-in time. Another skips GONE
 * subtrees and flags a view as first shown once its on-screen height passes a ratio from
 * ExposureTracker. Both walks go depth first through the shared instance and can run on the HTTP
 * client's dispatcher executor through the async entry points.
 */
package app.exposure2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;

import app.welvaria.ExposureStateListener;
import app.net.HttpClientProvider;
import exposure.ExposureTracker;

public final class ViewExposureHelper {

    /**
     * One shared Rect. reportVisible measures into its own Rect instead, so walks running at the
     * same time on the executor do not overwrite each other.
     */
    public static final Rect visibleRect = new Rect();
    public static final ViewExposureHelper instance = new ViewExposureHelper();
    public static int exposedCount;

    public final void exposeAsync(View rootView) {
        final Executor p = HttpClientProvider.getHttpClient().dispatcher().executorService();
        // The walk runs later on the executor and this method returns at once.
        p.execute(() -> exposeAll(rootView));
    }

    public static final void exposeAll(View rootView) {
        try {
            instance.exposeRecursive(rootView);
            // Reset only after a walk that threw nothing; an exception from any view skips the
            // reset and is printed.
            exposedCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-order depth first: each view is marked before its children. Visibility is not checked,
     * so hidden views are stamped too.
     */
    public final void exposeRecursive(View v) {
        if (v != null) {
            instance.markComeIn(v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                int count = g.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = g.getChildAt(i);
                    instance.exposeRecursive(child);
                }
            }
        }
    }

    public final void markComeIn(View child) {
        if (child instanceof ExposureStateListener) {
            ExposureStateListener anyListener = (ExposureStateListener) child;
            anyListener.setComeInTime();
        }
    }

    public final void checkVisibilityAsync(View rootView) {
        final Executor p = HttpClientProvider.getHttpClient().dispatcher().executorService();
        p.execute(() -> checkVisibility(rootView));
    }

    public static final void checkVisibility(View rootView) {
        instance.checkVisibilityRecursive(rootView);
    }

    public final void checkVisibilityRecursive(View v) {
        try {
            // A GONE view prunes its whole subtree. An INVISIBLE view is still descended into,
            // though reportVisible ignores it.
            if (v != null && v.getVisibility() != View.GONE) {
                this.reportVisible(v);
                if (v instanceof ViewGroup) {
                    ViewGroup g = (ViewGroup) v;
                    int childCount = g.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        checkVisibilityRecursive(g.getChildAt(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marks the view as shown once its visible part exceeds the configured share of its height.
    public final void reportVisible(View v) {
        if (v instanceof ExposureStateListener && v.getVisibility() == View.VISIBLE) {
            final Rect rect = new Rect();
            // getGlobalVisibleRect returns false when no part is on screen. Example: a measured
            // height of 200 and a ratio of 0.5 give a threshold of 100; a visible height of 120
            // sets first show, but 100 does not, because the test is strict.
            if (v.getGlobalVisibleRect(rect)) {
                if (rect.height() > (v.getMeasuredHeight() * ExposureTracker.getInstance().getExposureAreaRatio())) {
                    ((ExposureStateListener) v).setFirstShow(true);
                }
            }
        }
    }
}
