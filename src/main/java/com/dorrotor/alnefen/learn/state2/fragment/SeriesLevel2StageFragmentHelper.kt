/*
 * Shows one stage fragment at a time in a container. Each stage's fragment is created once and
 * cached under a tag built from the item's ids, and the previously shown fragment is hidden in the
 * same transaction. showSelectFragment keeps preTag, fragmentMap and showFragment in step,
 * getCurrentFragment reads them, and clearFragments resets all three. clearSavedInstanceFragments
 * removes BaseFragment instances the FragmentManager already holds.
 */
package com.dorrotor.alnefen.learn.state2.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.alnefen.learn.state2.SeriesLevel2Contract

open class SeriesLevel2StageFragmentHelper {

    protected var preTag: String? = null
    protected var fragmentMap: MutableMap<String, BaseFragment>? = null
    protected var showFragment: BaseFragment? = null

    fun showSelectFragment(
        mView: SeriesLevel2Contract.ISeriesLevel2View,
        rootId: Int,
        selectItem: AlneFenLevel1CourseBean,
        manager: FragmentManager
    ) {
        try {
            val tag = getUniqueFragmentTag(selectItem)
            // Reselecting the item already on screen returns before any transaction is begun.
            if (tag == preTag) {
                return
            }
            if (fragmentMap == null) {
                fragmentMap = mutableMapOf()
            }
            val transaction = manager.beginTransaction()
            if (showFragment != null) {
                transaction.hide(showFragment as Fragment)
            }
            var fragment = fragmentMap?.get(tag)
            if (fragment == null) {
                val artBoxLevel2StageFragment = SeriesLevel2StageFragment()
                artBoxLevel2StageFragment.setStageItem(selectItem)
                artBoxLevel2StageFragment.mParentView = mView
                fragment = artBoxLevel2StageFragment
                fragmentMap?.put(tag, artBoxLevel2StageFragment)
            }
            // A fragment the manager already holds under this tag takes precedence over the cached
            // one, for example when the map was cleared but the manager still has it; it is shown,
            // refreshed through updateParentData and stored back in the map.
            val fm = manager.findFragmentByTag(tag)
            if (fm == null) {
                transaction.add(rootId, fragment, tag)
            } else {
                transaction.show(fm)
                (fm as SeriesLevel2StageFragment).updateParentData()
                fragment = fm
                fragmentMap?.put(tag, fm)
            }
            // If anything above throws, the exception is only printed and showFragment and preTag
            // keep their old values.
            transaction.commitAllowingStateLoss()
            showFragment = fragment
            preTag = tag
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun getUniqueFragmentTag(selectItem: AlneFenLevel1CourseBean): String {
        // For example, alneFenId 5 and courseId 12 give the runtime class's simple name followed
        // by "5-12", so a subclass produces different tags.
        return javaClass.simpleName + selectItem.alneFenId + "-" + selectItem.courseId
    }

    fun clearSavedInstanceFragments(manager: FragmentManager) {
        val fragmentList = manager.fragments
        if (fragmentList.isNotEmpty()) {
            for (fragment in fragmentList) {
                if (fragment is BaseFragment) {
                    // Each BaseFragment is removed in its own transaction, committed allowing
                    // state loss.
                    val transaction = manager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    fun getCurrentFragment(): Fragment? {
        val tag = preTag
        return if (tag == null) {
            null
        } else {
            // Null when nothing has been shown yet or after clearFragments.
            fragmentMap?.get(tag)
        }
    }

    fun clearFragments() {
        fragmentMap?.clear()
        fragmentMap = null
        showFragment = null
        preTag = null
    }
}
