/*
 * Switches one fragment into a container, chosen by a string tag: product display, a course
 * description web page, or course video. Created fragments are cached in fragmentMap by tag and
 * reused. The previously shown one is hidden in the same transaction, and preTag and showFragment
 * record the current one. clearFragments resets this state, and clearSavedInstanceFragments
 * removes any BaseFragment instances the manager already holds.
 */
package com.dorrotor.alnefen.learn.state3.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.alnefen.learn.state3.SeriesLevel3Contract
import com.dorrotor.alnefen.learn.state3.fragment.coursedesc.SeriesLevel3CourseDescFragment
import com.dorrotor.alnefen.learn.state3.fragment.coursevideo.SeriesLevel3CourseVideoFragment
import com.dorrotor.alnefen.learn.state3.fragment.showproduct.SeriesLevel3ShowProductFragment

const val ART_BOX_LEVEL3_FRAGMENT_SHOW_PRODUCT = "artbox_show_product"

/**
 * These three tags are the ones showSeriesSelectFragment handles; each names one fragment kind and
 * doubles as its FragmentManager tag.
 */
const val SERIES_LEVEL3_FRAGMENT_COURSE_DESCRIPTION = "course_description"
const val SERIES_LEVEL3_FRAGMENT_COURSE_VIDEO = "course_video"
const val SERIES_LEVEL3_FRAGMENT_SHOW_PRODUCT = "show_product"

open class SeriesLevel3FragmentHelper {

    protected var preTag: String? = null
    protected var fragmentMap: MutableMap<String?, BaseFragment?>? = null
    protected var showFragment: BaseFragment? = null

    fun showSeriesSelectFragment(
        rootId: Int,
        tag: String,
        level3DataBean: AlneFenLevel3DataBean,
        manager: FragmentManager,
        parentView: SeriesLevel3Contract.ISeriesLevel3View?
    ) {
        // Asking for the tag already shown returns before any transaction is begun.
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
        var fragment = getFragment(tag)
        // A fragment is built only when none is cached for the tag, so the level3DataBean and
        // parentView passed in reach only new fragments; a cached one keeps the bean it was
        // created with.
        when (tag) {

            SERIES_LEVEL3_FRAGMENT_SHOW_PRODUCT -> if (fragment == null) {
                val fragment2 = SeriesLevel3ShowProductFragment()
                fragment2.mLevel3DataBean = level3DataBean
                fragment2.mParentView = parentView
                fragment = fragment2
                fragmentMap?.put(tag, fragment)
            }

            SERIES_LEVEL3_FRAGMENT_COURSE_DESCRIPTION -> if (fragment == null) {
                // The description page is a web URL built from the bean's detailId.
                val mWeb = AppUrlAddress.getKnowledgeDetailUrl(level3DataBean.detailId)
                fragment = SeriesLevel3CourseDescFragment.newInstance(mWeb) as BaseFragment?
                fragmentMap?.put(tag, fragment)
            }

            SERIES_LEVEL3_FRAGMENT_COURSE_VIDEO -> if (fragment == null) {
                val fragment2 = SeriesLevel3CourseVideoFragment()
                fragment2.mLevel3DataBean = level3DataBean
                fragment2.mParentView = parentView
                fragment = fragment2
                fragmentMap?.put(tag, fragment)
            }
        }
        // A fragment the manager already holds under this tag is shown instead of adding one. If
        // that fragment is not a BaseFragment, the cached or newly created one is kept and stored
        // in the map instead.
        val fm = manager.findFragmentByTag(tag)
        if (fm == null) {
            transaction.add(rootId, fragment!!, tag)
        } else {
            transaction.show(fm)
            fragment = fm as? BaseFragment ?: fragment
            fragmentMap?.put(tag, fragment)
        }
        transaction.commitAllowingStateLoss()
        // showFragment and preTag are updated after the commit call, so the next switch hides this
        // fragment.
        showFragment = fragment
        preTag = tag
    }

    fun clearSavedInstanceFragments(manager: FragmentManager) {
        val fragmentList = manager.fragments
        if (fragmentList.isNotEmpty()) {
            for (fragment in fragmentList) {
                if (fragment is BaseFragment) {
                    val transaction = manager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    fun getFragment(tag: String): BaseFragment? {
        // Returns null for a tag not seen yet or before the first show, because the map is only
        // created on first use.
        return fragmentMap?.get(tag)
    }

    fun clearFragments() {
        fragmentMap?.clear()
        fragmentMap = null
        showFragment = null
        preTag = null
    }
}
