/*
 * Switches which stage fragment is visible in a container, one fragment per course item, hiding
 * whichever was shown before. Fragments are cached in the inherited fragmentMap under each item's
 * unique tag. preTag and showFragment record the current one, so they must be updated after every
 * successful switch. When the FragmentManager already holds a fragment under the tag, as after
 * recreation, that instance replaces the cached one and is shown and refreshed; otherwise the
 * cached or newly built fragment is added.
 */
package com.ralvavan.artbox.learn.level2.fragment

import androidx.fragment.app.FragmentManager
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.alnefen.learn.state2.fragment.SeriesLevel2StageFragmentHelper
import com.ralvavan.artbox.learn.level2.ArtBoxLevel2Contract
import java.util.LinkedHashMap

class ArtBoxLevel2StageFragmentHelper() : SeriesLevel2StageFragmentHelper() {

    fun showArtBoxSelectFragment(
        mView: ArtBoxLevel2Contract.IArtBoxLevel2View,
        rootId: Int,
        selectItem: AlneFenLevel1CourseBean,
        manager: FragmentManager
    ) {
        try {
            val selectTag = selectItem.getUniqueFragmentTag()
            // Picking the item that is already shown returns before any transaction is begun.
            if (selectTag == preTag) {
                return
            }
            if (fragmentMap == null) {
                fragmentMap = LinkedHashMap()
            }
            val ft = manager.beginTransaction()
            if (showFragment != null) {
                ft.hide(showFragment!!)
            }
            //查看是否已经存在该 fragment
            var fragment = fragmentMap?.get(selectTag)
            if (fragment == null) {
                fragment = ArtBoxLevel2StageFragment()
                fragment.stageItem = selectItem
                fragment.mParentView = mView
                fragmentMap?.set(selectTag, fragment)
            }
            // The manager's own instance wins over the map entry, so the map and showFragment
            // point at the fragment that is actually attached.
            val findFragment = manager.findFragmentByTag(selectTag)
            if (findFragment == null) {
                ft.add(rootId, fragment, selectTag)
            } else {
                fragment = findFragment as ArtBoxLevel2StageFragment
                fragmentMap?.set(selectTag, fragment)
                ft.show(fragment)
                fragment.updateParentData()
            }

            // Commits even after state has been saved; any exception is only printed, leaving
            // preTag and showFragment as they were.
            ft.commitAllowingStateLoss()
            showFragment = fragment
            preTag = selectTag
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
