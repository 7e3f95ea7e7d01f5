/*
 * Shows one of three lesson fragments in a container, keyed by the tags "artbox_show_product",
 * "course_video" and "course_description". It hides the previously shown fragment and reuses
 * cached instances from the inherited map through getFragment. It adds a fragment on first display
 * and otherwise shows the one the FragmentManager already holds. preTag and showFragment track the
 * visible fragment between calls.
 */
package com.ralvavan.artbox.learn.level3.fragment

import androidx.fragment.app.FragmentManager
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.alnefen.learn.state3.SeriesLevel3Contract
import com.dorrotor.alnefen.learn.state3.fragment.SeriesLevel3FragmentHelper
import com.dorrotor.alnefen.learn.state3.fragment.coursedesc.SeriesLevel3CourseDescFragment
import com.ralvavan.artbox.learn.level3.fragment.coursevideo.ArtBoxLevel3CourseVideoFragment
import com.ralvavan.artbox.learn.level3.fragment.showproduct.ArtBoxLevel3ShowProductFragment
import java.util.LinkedHashMap

class ArtBoxLevel3FragmentHelper : SeriesLevel3FragmentHelper() {

    fun showArtBoxSelectFragment(
        rootId: Int,
        tag: String,
        level3DataBean: AlneFenLevel3DataBean,
        manager: FragmentManager,
        parentView: SeriesLevel3Contract.ISeriesLevel3View?
    ) {
        // Requesting the visible tag again does nothing.
        if (tag == preTag) {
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
        var fragment = getFragment(tag)
        // Each tag builds its fragment lazily, only on a cache miss. The product and video
        // fragments take the data bean and parent view. The description fragment gets only a URL
        // built from detailId.
        when (tag) {
            "artbox_show_product" -> {
                if (fragment == null) {
                    fragment = ArtBoxLevel3ShowProductFragment().apply {
                        mLevel3DataBean = level3DataBean
                        mParentView = parentView
                    }
                    fragmentMap?.set(tag, fragment)
                }
            }

            "course_video" -> {
                if (fragment == null) {
                    fragment = ArtBoxLevel3CourseVideoFragment().apply {
                        mLevel3DataBean = level3DataBean
                        mParentView = parentView
                    }
                    fragmentMap?.set(tag, fragment)
                }
            }

            "course_description" -> {
                if (fragment == null) {
                    fragment = SeriesLevel3CourseDescFragment.newInstance(
                        AppUrlAddress.getKnowledgeDetailUrl(
                            level3DataBean.detailId
                        )
                    )
                    fragmentMap?.set(tag, fragment)
                }
            }
        }

        // A fragment already registered under the tag is simply shown. Otherwise the cached or new
        // fragment is added under that tag.
        val findFragment = manager.findFragmentByTag(tag)
        if (findFragment == null) {
            ft.add(rootId, fragment!!, tag)
        } else {
            ft.show(findFragment)
        }

        // There is no try/catch here, unlike the level-2 helper, so a failing transaction
        // propagates to the caller.
        ft.commitAllowingStateLoss()
        showFragment = fragment
        preTag = tag
    }
}
