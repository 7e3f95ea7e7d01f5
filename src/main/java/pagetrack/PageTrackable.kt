package pagetrack

/**
 * A page that hosts a closable detail fragment and adjusts its status bar for it. The defaults do
 * nothing; the page adds what it needs.
 */
interface PageTrackable {
    /** The hosted fragment was closed. */
    fun onFragmentClosed() {}

    /** Status bar drawn over the content, without fitting system windows. */
    fun applyImmersionWithoutFit() {}

    /** Status bar fitted, with dark text. */
    fun applyImmersionDarkFont() {}

    /** Applies the dark-text status bar again, e.g. after another screen changed it. */
    fun reapplyImmersionDarkFont() {}
}
