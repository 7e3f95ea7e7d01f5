/*
 * Keeps tab fragments keyed by title, plus the ordered title list that maps a pager position to a
 * key. Keys from addFragment wait in pendingKeys until commitPendingKeys replaces the titles.
 * saveFragments and restoreFragments carry fragments across a saved-state Bundle under the same
 * title keys.
 */
package app.fragment.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class WeekFragmentHolder {
    val fragments = LinkedHashMap<String, Fragment>()

    val weekTitles = mutableListOf("准备", "第1周", "第2周", "第3周", "第4周", "第5周",
            "成长反馈")
    private val pendingKeys: MutableList<String> = mutableListOf()

    val fragmentCount: Int
        get() = fragments.size

    /**
     * An existing fragment for the key is kept, but the key is queued every time, so a repeated
     * key appears twice in the committed titles.
     */
    fun addFragment(key: String, fragment: Fragment) {
        if (fragments[key] == null) {
            fragments[key] = fragment
        }
        pendingKeys.add(key)
    }

    fun clearFragments() {
        fragments.clear()
    }

    /**
     * Only the titles change here; fragments stored under keys that are dropped stay in the map
     * until clearFragments.
     */
    fun commitPendingKeys() {
        weekTitles.clear()
        weekTitles.addAll(pendingKeys)
        pendingKeys.clear()
    }

    fun getFragment(position: Int): Fragment? {
        // A position outside weekTitles throws, and a title with no stored fragment gives null.
        return fragments[weekTitles[position]]
    }

    fun restoreFragments(savedInstanceState: Bundle, supportFragmentManager: FragmentManager) {
        // Looks up only the current titles, so fragments saved under other keys are not restored.
        for (key in weekTitles) {
            val fragment = supportFragmentManager.getFragment(savedInstanceState, key)
            if (fragment != null) {
                fragments[key] = fragment
            }
        }
    }

    fun saveFragments(outState: Bundle, supportFragmentManager: FragmentManager) {
        val it = fragments.iterator()
        while (it.hasNext()) {
            val (key, value) = it.next()
            // FragmentManager.putFragment rejects a fragment that is not added to it, so
            // unattached fragments are skipped.
            if (value.isAdded) {
                supportFragmentManager.putFragment(outState, key, value)
            }
        }
    }
}
