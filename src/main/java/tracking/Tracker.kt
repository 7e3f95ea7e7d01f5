package tracking

import app.exposure2.Tracker as AppTracker
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean

/**
 * Tracking entry points grouped by what is tracked.
 */
object Tracker {

    /** Popup views and clicks, sent as the app's common popup events. */
    object Popup {
        @JvmStatic
        fun trackClick(builder: CommonPopupClickBean.Builder) {
            AppTracker.CommonTracker.trackPopupClickBuilder(builder)
        }

        @JvmStatic
        fun trackView(builder: CommonPopupViewBean.Builder) {
            AppTracker.CommonTracker.trackPopupViewBuilder(builder)
        }
    }
}
