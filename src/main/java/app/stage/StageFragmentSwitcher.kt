/*
 * Switches which stage fragment is visible in a container. It hides the current fragment, then
 * shows or adds the one for the selected course. It keeps currentFragment, currentKey and
 * fragmentCache, inherited from Level2FragmentSwitcher, in step with what is displayed.
 */
package app.stage

import androidx.fragment.app.FragmentManager
import app.levels.LevelView
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.ralvavan.artbox.learn.level2.fragment.ArtBoxLevel2StageFragment
import series.level2.switcher.Level2FragmentSwitcher

class StageFragmentSwitcher : Level2FragmentSwitcher() {
    /**
     * 显示 ArtBoxLevel2StageFragment
     */
    fun showStage(mView: LevelView, containViewId: Int, selectItem: AlneFenLevel1CourseBean, manager: FragmentManager) {
        try {
            val cacheKey = buildKey(selectItem)
            // Selecting the course that is already showing returns early and makes no transaction.
            if (cacheKey == currentKey) {
                return
            }
            if (fragmentCache == null) {
                fragmentCache = LinkedHashMap()
            }
            val fragmentTransaction = manager.beginTransaction()
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment!!)
            }
            var target: BaseFragment? = fragmentCache?.get(cacheKey)
            if (target == null) {
                target = ArtBoxLevel2StageFragment()
                target.course = selectItem
                target.stageView = mView
                fragmentCache?.put(cacheKey, target)
            }
            // A fragment the manager already holds under this tag takes priority over the cache.
            // That instance is shown, asked to reportRevertData, and stored in the cache.
            // Otherwise the cached or new fragment is added with the key as its tag.
            val targetF = manager.findFragmentByTag(cacheKey)
            if (targetF == null) {
                fragmentTransaction.add(containViewId, target, cacheKey)
            } else {
                fragmentTransaction.show(targetF)
                (targetF as ArtBoxLevel2StageFragment).reportRevertData()
                target = targetF
                fragmentCache?.put(cacheKey, targetF)
            }
            fragmentTransaction.commitAllowingStateLoss()
            // The current fragment and key are updated only after the commit. If an exception
            // occurs earlier, the previous selection stays recorded.
            currentFragment = target
            currentKey = cacheKey
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
