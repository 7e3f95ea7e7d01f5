/*
 * Clears the background of a page-status controller's loading, retry and empty views by setting
 * each to color 0. A null controller or a missing view is skipped.
 */
package app.series.ui;

import pagestatus.PageStatusController;

import android.view.View;

public final class ViewBackgrounds {
    public static final void clearBackgrounds(PageStatusController controller) {
        View view;
        if (controller != null) {
            view = controller.getLoadingView();
            if (view != null) {
                // Color 0 is ARGB 0x00000000, fully transparent, so whatever is behind the view
                // shows through.
                view.setBackgroundColor(0);
            }
        }

        if (controller != null) {
            view = controller.getRetryView();
            if (view != null) {
                view.setBackgroundColor(0);
            }
        }

        if (controller != null) {
            view = controller.getEmptyView();
            if (view != null) {
                view.setBackgroundColor(0);
            }
        }

    }
}
