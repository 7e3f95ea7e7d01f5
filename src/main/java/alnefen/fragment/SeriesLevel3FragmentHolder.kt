/*
 * Keeps one cached fragment per tab tag for a level-3 series page and switches which one is
 * visible inside a container. showFragment hides the current fragment, then gets or builds the one
 * for the tag and adds or shows it, all in one transaction, and it updates the map, current
 * fragment and current tag. clear only drops that state, while removeAllFragments detaches
 * fragments from the manager, so a full reset needs both.
 */
package alnefen.fragment

import androidx.fragment.app.FragmentManager

import app.series.AlneFenView

import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.alnefen.learn.state3.fragment.coursedesc.SeriesLevel3CourseDescFragment
import com.dorrotor.alnefen.learn.state3.fragment.coursevideo.SeriesLevel3CourseVideoFragment
import com.dorrotor.alnefen.learn.state3.fragment.showproduct.SeriesLevel3ShowProductFragment

import app.config.ApiUrls

open class SeriesLevel3FragmentHolder {
    /**
     * Null until the first showFragment call creates it, and set back to null by clear.
     */
    var fragmentMap: MutableMap<String, BaseFragment>? = null
    var currentFragment: BaseFragment? = null
    var currentTag: String? = null

    /**
     * 重置状态
     */
    fun clear() {
        fragmentMap?.clear()
        fragmentMap = null
        currentFragment = null
        currentTag = null
    }

    /**
     * Removes every BaseFragment attached to the manager, with a separate transaction for each
     * one; fragments of other types stay attached.
     */
    fun removeAllFragments(manager: FragmentManager) {
        val fragments = manager.fragments
        if (fragments.isNotEmpty()) {
            fragments.forEach { item ->
                if (item is BaseFragment) {
                    val transaction = manager.beginTransaction()
                    transaction.remove(item)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * 根据标签找到fragment
     * return 返回BaseFragment 或者 空
     */
    fun findFragment(tag: String): BaseFragment? {
        return fragmentMap?.get(tag)
    }

    /**
     * 显示某个fragment
     * param containerViewId 容器id
     * param tag 标签
     * param level3DataBean level3Bean bean
     * param manager fragment管理器
     * param alneFenView 传给fragment的回调
     */
    fun showFragment(containerViewId: Int,
                     tag: String,
                     level3DataBean: AlneFenLevel3DataBean,
                     manager: FragmentManager,
                     alneFenView: AlneFenView?) {
        // Selecting the tab that is already visible does nothing, so no fragment is hidden and
        // shown again.
        if (tag == currentTag) {
            return
        }

        if (null == fragmentMap) {
            fragmentMap = mutableMapOf<String, BaseFragment>()
        }

        val ft = manager.beginTransaction()

        // The hide is queued in the same transaction as the add or show below, so the switch is
        // applied in one commit.
        currentFragment?.let {
            ft.hide(it)
        }

        var targetFragment = findFragment(tag)
        when (tag) {
            "course_video" -> {
                if (null == targetFragment) {
                    targetFragment = SeriesLevel3CourseVideoFragment().apply {
                        courseBean = level3DataBean
                        nativeListener = alneFenView
                    }
                    fragmentMap?.put(tag, targetFragment)
                }
            }

            "show_product" -> {
                if (null == targetFragment) {
                    targetFragment = SeriesLevel3ShowProductFragment().apply {
                        setCourseData(level3DataBean)
                        setListener(alneFenView)
                    }
                    fragmentMap?.put(tag, targetFragment)
                }
            }

            "course_description" -> {
                if (null == targetFragment) {
                    targetFragment = SeriesLevel3CourseDescFragment.newInstance(ApiUrls.knowledgeAppDetailUrl(level3DataBean.detailId))
                    fragmentMap?.put(tag, targetFragment)
                }

            }
            else -> {
            }
        }

        // The manager's own fragment takes precedence over the cache. If a fragment is already
        // registered under this tag, for example one restored by the system, it is shown and
        // stored in the map, replacing any instance created above.
        val targetTag = manager.findFragmentByTag(tag)
        if (null == targetTag) {
            ft.add(containerViewId, targetFragment!!, tag)
        } else {
            ft.show(targetTag)
            if (targetTag is BaseFragment) {
                targetFragment = targetTag
                fragmentMap?.put(tag, targetTag)
            }
        }
        // Commits even if the host state has already been saved, so the change may be lost on
        // restore instead of throwing.
        ft.commitAllowingStateLoss()
        currentFragment = targetFragment
        currentTag = tag
    }
}
