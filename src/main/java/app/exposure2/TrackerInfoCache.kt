/*
 * Keeps one tracker info string per activity key in insertion order. popTrackerInfo returns and
 * removes the last entry, or returns an empty string when the cache is empty.
 */
package app.exposure2

object TrackerInfoCache {

    private val infoByActivity = LinkedHashMap<String, String>()

    /**
     * A repeated key replaces the value but keeps its old place: after put a, put b, put a, a pop
     * returns b's value.
     */
    fun putTrackerInfo(trackerInfo: String, activity: String) {
        infoByActivity[activity] = trackerInfo
    }

    fun popTrackerInfo(): String {
        try {
            val key = infoByActivity.entries.lastOrNull()?.key ?: return ""
            val value = infoByActivity[key].orEmpty()
            removeActivity(key)
            return value
        } catch (_: Exception) {
            return ""
        }
    }

    fun removeActivity(activity: String) {
        try {
            if (infoByActivity.containsKey(activity)) {
                infoByActivity.remove(activity)
            }
        } catch (_: Exception) {
        }
    }
}
