package scroll

/**
 * Whether a floating banner should give way or come back for a RecyclerView scroll delta:
 * scrolling down the list hides it, scrolling back up shows it.
 */
object ScrollChecker {
    @JvmStatic
    fun shouldHide(dy: Int): Boolean = ScrollDirection.isScrollDown(dy)

    @JvmStatic
    fun shouldShow(dy: Int): Boolean = ScrollDirection.isScrollUp(dy)
}
