/*
 * Holds a mutable slot record: a mode code plus optional position, visibility and timing fields,
 * with the mode tested through three boolean getters.
 */
package timeline

class TimelineSlot(
    var mode: Int,
    timestamp: Long
) {
    var timestamp: Long? = timestamp

    var pinned: Boolean? = null

    var index: Int? = null

    var size: Int? = null

    var active: Boolean? = false

    var hidden: Boolean? = false

    var startTime: Long? = null

    var endTime: Long? = null

    var duration: Long? = null

    var priority: Int? = null


    val isFirstMode: Boolean
        get() = mode == MODE_FIRST

    val isSecondMode: Boolean
        get() = mode == MODE_SECOND

    val isThirdMode: Boolean
        get() = mode == MODE_THIRD

    /**
     * These constants are var, so reassigning one changes what the getters match for every slot.
     */
    companion object {
        var MODE_FIRST = 1
        var MODE_SECOND = 2
        var MODE_THIRD = 3
    }
}
