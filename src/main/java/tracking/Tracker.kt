package tracking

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
            app.exposure2.Tracker.CommonTracker.trackPopupClickBuilder(builder)
        }

        @JvmStatic
        fun trackView(builder: CommonPopupViewBean.Builder) {
            app.exposure2.Tracker.CommonTracker.trackPopupViewBuilder(builder)
        }
    }
}
