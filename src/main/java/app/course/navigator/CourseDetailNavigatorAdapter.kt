/*
 * Feeds a MagicIndicator common navigator from a mutable title list. The list size is the tab
 * count, each title view is built per index and recorded in a map, and the indicator receives that
 * same map and list. A tab click is passed to the listener as its index. A later title change
 * updates the tab, the shared list and the indicator together.
 */
package app.course.navigator

import android.content.Context
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.evaluation.v2.learn.view.CourseDetailIndicatorView
import com.dorrotor.evaluation.v2.learn.view.CourseDetailNavigatorTabView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CourseDetailNavigatorAdapter(
    private val titles: MutableList<String>?
) : CommonNavigatorAdapter() {

    /**
     * Keyed by tab index and filled in getTitleView; the indicator holds this same map, so it sees
     * every tab built here.
     */
    private val tabViews = HashMap<Int, CourseDetailNavigatorTabView>()
    private var indicatorView: CourseDetailIndicatorView? = null
    private var tabSelectListener: ((Int) -> Unit)? = null

    fun setTabSelectListener(listener: ((Int) -> Unit)?) {
        tabSelectListener = listener
    }

    fun updateTabTitle(title: String?, index: Int) {
        // Null or blank titles are ignored, and so is any index getTitleView has not built yet; in
        // that case the list keeps its old title.
        if (title.isNullOrBlank()) return
        if (tabViews.containsKey(index)) {
            tabViews[index]?.setTabTitle(title)
            titles?.set(index, title)
            indicatorView?.refresh()
        }
    }

    override fun getCount(): Int = titles?.size ?: 0

    override fun getIndicator(context: Context?): IPagerIndicator {
        return CourseDetailIndicatorView(context!!, tabViews, titles).also { indicatorView = it }
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val tabView = CourseDetailNavigatorTabView(context!!).apply {
            setTabTitle(titles?.get(index))
            // The listener field is read when the click happens, so a listener set after the tabs
            // are built still receives their clicks.
            RxHelper.viewClick({ tabSelectListener?.invoke(index) }, this)
        }
        tabViews[index] = tabView
        return tabView
    }
}
