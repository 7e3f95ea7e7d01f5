/*
 * Keeps one tracking string per activity key in insertion order and hands back the newest one,
 * removing it, so repeated reads walk back through earlier entries.
 */
package com.dorrotor.base_lib.tracker

object StartPointTracker {

    private val trackerMap = LinkedHashMap<String, String>()

    /**
     * Re-setting an existing key replaces its value but keeps its original position.
     */
    fun setStartPoint(trackerInfo: String, activity: String) {
        trackerMap[activity] = trackerInfo
    }

    fun getLastPointTracker(): String {
        var trackers = ""
        try {
            val tail: Map.Entry<String, String>? = trackerMap.entries.lastOrNull()
            if (null != tail) {
                val value = tail.value
                clearPoint(tail.key)
                trackers = value
            }
        } catch (e: Exception) {
        }
        return trackers
    }

    fun clearPoint(activity: String) {
        try {
            if (trackerMap?.containsKey(activity) == true) {
                trackerMap?.remove(activity)
            }
        } catch (e: Exception) {
        }
    }
}
