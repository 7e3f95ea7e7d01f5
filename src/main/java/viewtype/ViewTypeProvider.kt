package viewtype

/**
 * Hands out view types for adapters that need one of their own. Counting starts at 1234 and each
 * call gets the next number, so no two callers share a type.
 */
object ViewTypeProvider {
    private var count = 1234

    @JvmStatic
    @Synchronized
    fun nextViewType(): Int = count++
}
