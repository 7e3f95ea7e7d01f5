package scroll

/**
 * Reads a RecyclerView scroll delta: positive dy scrolls the content down the list, negative
 * back up.
 */
object ScrollDirection {
    @JvmStatic
    fun isScrollDown(dy: Int): Boolean = dy > 0

    @JvmStatic
    fun isScrollUp(dy: Int): Boolean = dy < 0
}
