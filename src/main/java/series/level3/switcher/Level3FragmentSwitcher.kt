/*
 * Switches between three level-3 fragments inside a container, keyed by a string tag, using the
 * fragment map and current fields inherited from SeriesLevel3FragmentHolder. The previous fragment
 * is hidden, not removed. A fragment is created for the tag only when findFragment gives none, and
 * it is stored in fragmentMap. The FragmentManager's tag lookup then decides between adding and
 * showing. currentFragment and currentTag record the result for the next call.
 */
package series.level3.switcher

import androidx.fragment.app.FragmentManager
import app.config.ApiUrls
import app.series.AlneFenView
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.alnefen.learn.state3.fragment.coursedesc.SeriesLevel3CourseDescFragment
import com.ralvavan.artbox.learn.level3.fragment.coursevideo.ArtBoxLevel3CourseVideoFragment
import com.ralvavan.artbox.learn.level3.fragment.showproduct.ArtBoxLevel3ShowProductFragment
import alnefen.fragment.SeriesLevel3FragmentHolder

class Level3FragmentSwitcher : SeriesLevel3FragmentHolder() {


    fun showFragment2(
        containerId: Int,
        tag: String,
        level3DataBean: AlneFenLevel3DataBean,
        manager: FragmentManager,
        alneFenView: AlneFenView?
    ) {
        // Requesting the tag already shown does nothing.
        if (tag == currentTag) {
            return
        }
        if (fragmentMap == null) {
            fragmentMap = mutableMapOf()
        }

        val transaction = manager.beginTransaction()
        if (currentFragment != null) {
            transaction.hide(currentFragment!!)
        }

        // Only "course_video", "course_description" and "artbox_show_product" create fragments.
        // Any other tag must already be found here, or the later add has no fragment.
        var targetFragment = findFragment(tag)
        when (tag) {
            "course_video" -> {
                if (targetFragment == null) {
                    val fragment = ArtBoxLevel3CourseVideoFragment()
                    fragment.apply {
                        courseBean = level3DataBean

                        val seriesView = alneFenView
                        nativeListener = seriesView
                    }
                    targetFragment = fragment
                    fragmentMap?.put(tag, targetFragment)
                }
            }

            "course_description" -> {
                if (targetFragment == null) {

                    // 内嵌web页面
                    targetFragment =
                        SeriesLevel3CourseDescFragment.newInstance(ApiUrls.knowledgeAppDetailUrl(level3DataBean.detailId))

                    fragmentMap?.put(tag, targetFragment)
                }
            }

            "artbox_show_product" -> {
                if (targetFragment == null) {
                    val fragment = ArtBoxLevel3ShowProductFragment()
                    fragment.apply {
                        setCourseData(level3DataBean)
                        setListener(alneFenView)
                    }
                    targetFragment = fragment
                    fragmentMap?.put(tag, targetFragment)
                }
            }

        }

        val fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            // The fragment is added with the tag as its name, so the next findFragmentByTag call
            // for this tag locates it.
            transaction.add(containerId, targetFragment!!, tag)
        } else {
            transaction.show(fragment)
            // A found fragment replaces the map entry only when it is a BaseFragment. Otherwise
            // the found fragment is shown, but the map's fragment becomes currentFragment.
            if (fragment is BaseFragment) {
                targetFragment = fragment
                fragmentMap?.put(tag, fragment)
            }
        }
        transaction.commitAllowingStateLoss()

        // Recorded only after commit, so the next call hides this fragment and compares against
        // this tag.
        currentFragment = targetFragment
        currentTag = tag

    }

}
