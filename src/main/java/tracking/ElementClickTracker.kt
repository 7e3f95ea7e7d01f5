/*
 * Sends one element click through the app tracker's ElementClickTracker. The builder is passed
 * unbuilt, with the three arguments as given, nulls included.
 */
package tracking

import app.exposure2.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean

/**
 * Reports a click on a page element.
 */
object ElementClickTracker {

    @JvmStatic
    fun trackClick(elementName: String?, pageTitle: String?, pageName: String?) {
        Tracker.ElementClickTracker.track(
            CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageTitle(pageTitle)
                .pageName(pageName)
        )
    }
}
