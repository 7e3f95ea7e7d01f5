/*
 * Posts to the main thread after a delay; a negative delay such as -500 becomes 0.
 */
package app.coursedetail2

import com.dorrotor.base_lib.utils.MainThreadUtils

object HandlerUtils {
    @JvmStatic
    fun postMainDelayed(delayMillis: Long, runnable: Runnable) {
        MainThreadUtils.getMainHandler().postDelayed(runnable, if (delayMillis < 0) 0L else delayMillis)
    }
}
