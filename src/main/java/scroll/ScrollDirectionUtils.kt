package scroll

/**
 * Reads a RecyclerView scroll delta, as ScrollDirection does.
 */
object ScrollDirectionUtils {
    @JvmStatic
    fun isScrollDown(dy: Int): Boolean = ScrollDirection.isScrollDown(dy)

    @JvmStatic
    fun isScrollUp(dy: Int): Boolean = ScrollDirection.isScrollUp(dy)
}
