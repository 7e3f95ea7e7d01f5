/*
 * Removes every BaseFragment held by a FragmentManager, each in its own transaction. Each removal
 * is committed allowing state loss, so it still runs after state is saved. Any exception is
 * printed and swallowed, and removals already scheduled stay scheduled.
 */
package app.coursedetail2

import androidx.fragment.app.FragmentManager
import com.dorrotor.base_lib.base.BaseFragment

object FragmentUtils {
    @JvmStatic
    fun removeBaseFragments(fragmentManager: FragmentManager) {
        try {
            val fragments = fragmentManager.fragments
            if (fragments.isEmpty()) return
            for (fragment in fragments) {
                if (fragment is BaseFragment) {
                    fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
