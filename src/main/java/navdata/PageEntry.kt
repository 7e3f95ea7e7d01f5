package navdata

import nav.NavEntry

/**
 * A navigation-bar tab's session name and recommend mode; the mode is the entry's status.
 */
class PageEntry(
    val sessionName: String?,
    val recommendMode: Int
) : NavEntry {
    override val status: Int
        get() = recommendMode
}
