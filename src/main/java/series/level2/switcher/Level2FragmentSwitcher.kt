/*
 * Shows one SeriesLevel2StageFragment per selected course in a container, hiding the previous one
 * rather than removing it. Instances are kept in fragmentCache under a key built from the course
 * ids. Before adding, the FragmentManager is checked for a fragment with that tag; if one exists,
 * it is shown, refreshed and put into the cache. currentFragment and currentKey record what is
 * visible and drive the early return and the hide step.
 */
package series.level2.switcher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.alnefen.learn.state2.fragment.SeriesLevel2StageFragment
import seriesview.SeriesLevel2View

open class Level2FragmentSwitcher() {

    /**
     * Stays null until the first showLevel2Stage call and after clearCache; reads use safe calls
     * for that reason.
     */
    var fragmentCache: MutableMap<String, BaseFragment>? = null

    // 当前 fragment
    var currentFragment: BaseFragment? = null
    var currentKey: String? = null

    /**
     * Only resets this object's bookkeeping; fragments already added to a FragmentManager stay
     * attached.
     */
    fun clearCache() {
        fragmentCache?.clear()
        fragmentCache = null
        currentFragment = null
        currentKey = null
    }


    /**
     * 移除所有 BaseFragment
     */
    fun removeAllFragments(manager: FragmentManager) {
        // Each BaseFragment is removed in its own transaction; other Fragment types are left in
        // place.
        val fragmentList = manager.fragments
        if (fragmentList.isEmpty()) {
            return
        }
        for (fragment in fragmentList) {
            if (fragment is BaseFragment) {
                val transition = manager.beginTransaction()
                transition.remove(fragment)
                transition.commitAllowingStateLoss()
            }
        }

    }

    /**
     * 查找当前持有的fragment
     */
    fun getCachedFragment(): Fragment? {
        // Returns null when nothing has been shown yet or after clearCache.
        if (currentKey == null || fragmentCache.isNullOrEmpty()) {
            return null
        }
        return fragmentCache!![currentKey]
    }

    /**
     * For example, alneFenId 12 and courseId 34 give "Level2FragmentSwitcher12-34"; a subclass
     * puts its own simple name first.
     */
    fun buildKey(selectItem: AlneFenLevel1CourseBean): String {
        return this::class.java.simpleName + selectItem.alneFenId + "-" + selectItem.courseId

    }

    fun showLevel2Stage(
        mView: SeriesLevel2View,
        containerId: Int,
        selectItem: AlneFenLevel1CourseBean,
        manager: FragmentManager
    ) {
        try {

            val tag = buildKey(selectItem)
            // Selecting the course already on screen does nothing.
            if (tag == currentKey) return

            if (fragmentCache == null) {
                fragmentCache = mutableMapOf()
            }

            val transaction = manager.beginTransaction()
            currentFragment?.let {
                transaction.hide(it)
            }



            var fragment = fragmentCache?.get(tag)
            if (fragment == null) {
                val bean = selectItem
                fragment = SeriesLevel2StageFragment().apply {
                    courseBean = bean
                    listener = mView
                }
                fragmentCache?.put(tag, fragment)
            }

            // The manager's copy wins over a newly built cached one, so after the manager already
            // holds this tag the attached instance is reused instead of being added twice.
            val findFragment = manager.findFragmentByTag(tag)
            if (findFragment == null) {
                transaction.add(containerId, fragment, tag)
            } else {
                transaction.show(findFragment)
                (findFragment as SeriesLevel2StageFragment).notifyRevertData()
                fragment = findFragment
                fragmentCache?.put(tag, findFragment)
            }

            transaction.commitAllowingStateLoss()

            currentFragment = fragment
            currentKey = tag
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
