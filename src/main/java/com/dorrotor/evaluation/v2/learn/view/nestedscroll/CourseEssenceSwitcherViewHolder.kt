/*
 * Shows a pager of course record lists inside a row of an outer list: an "all records" page and,
 * for bought courses, a "my records" page behind a tab bar. bindTabs builds the tabs and pager
 * adapter only on its first call; later calls just replace courseItem, which fragmentAt reads when
 * fetching each page's fragment from recordFragmentCache. The page listener keeps selectedIndex in
 * step with the pager, so getCurrentRecyclerView and getCurrentOffsets follow the selected page.
 * release removes the cached fragments from the activity and detaches the page listener.
 */
package com.dorrotor.evaluation.v2.learn.view.nestedscroll

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.courserecord.CourseRecordFragmentCache
import app.coursedetail2.CourseDetailView
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.widget.indicator.SearchIndicator
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.CourseDetailRecordListFragment
import com.dorrotor.evaluation.v2.learn.guide.CourseEssenceItem
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeSwitcherBinding
import com.ralvavan.niangaomama.R
import click.ThrottledClickListener
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CourseEssenceSwitcherViewHolder(
    val binding: EvaluationCourseCombinationTypeSwitcherBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val recordFragmentCache = CourseRecordFragmentCache()
    private var selectedIndex = 0
    /**
     * Guards the one-time setup in bindTabs.
     */
    private var firstBind = true

    // 课程详情信息
    private var courseItem: CourseEssenceItem? = null

    init {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectedIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun bindTabs(courseItem: CourseEssenceItem) {
        this.courseItem = courseItem

        if (firstBind) {
            // Courses not bought get no tab bar and a single page.
            binding.tabContainer.visibility = if (courseItem.hasBuy) View.VISIBLE else View.GONE
            if (courseItem.hasBuy) {
                val tabNavigator = CommonNavigator(itemView.context).apply {
                    adapter = TabTitleAdapter(
                        mutableListOf(
                            "全部记录",
                            "我的记录"
                        ), this@CourseEssenceSwitcherViewHolder
                    )
                    isAdjustMode = true
                }
                binding.indicator.navigator = tabNavigator
                // Links the indicator to the pager's scrolling and selection.
                ViewPagerHelper.bind(binding.indicator, binding.viewPager)
            }
            // The adapter needs the activity's fragment manager, so without a FragmentActivity
            // context no adapter is set.
            if (itemView.context is FragmentActivity) {
                // With this behavior only the current page's fragment is moved to the resumed
                // state.
                binding.viewPager.adapter = object : FragmentPagerAdapter(
                    (itemView.context as FragmentActivity).supportFragmentManager,
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {

                    override fun getItem(position: Int): Fragment {
                        return fragmentAt(position)
                    }

                    override fun getCount(): Int {
                        // Reads the courseItem passed to the first call, since the adapter is
                        // built once; a later change of hasBuy does not change the page count.
                        return if (courseItem.hasBuy) 2 else 1
                    }
                }
            }
            firstBind = false
        }
    }

    fun getCurrentRecyclerView(): ChildRecyclerView? {
        // Null when the page's fragment returns no list or its list is not a ChildRecyclerView.
        return this.fragmentAt(selectedIndex).getRecyclerView()?.let { it as? ChildRecyclerView }
    }

    fun getCurrentOffsets(): IntArray? {
        return fragmentAt(selectedIndex).getScrollOffsets()
    }

    // 0 全部记录，其他 我的记录
    private fun fragmentAt(position: Int): CourseDetailRecordListFragment {
        // Page 0 maps to type 101 and every other page to 102, matching the tab order; with no
        // courseItem the ids fall back to 0 and hasBuy to false.
        val courseType =
            if (position == 0) 101 else 102

        return recordFragmentCache.getOrCreateFragment(
            courseType,
            courseItem?.alneFenId ?: 0,
            courseItem?.courseId ?: 0,
            courseItem?.relaId ?: 0,
            courseItem?.hasBuy ?: false
        )
    }

    fun release() {
        // Any exception during teardown is printed and swallowed, so release does not throw.
        try {
            if (itemView.context is FragmentActivity) {
                recordFragmentCache.clear()
                recordFragmentCache.removeAllRecordFragments((itemView.context as FragmentActivity).supportFragmentManager)
            }
            binding.viewPager.clearOnPageChangeListeners()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTitle(text: String) {
        // The message is shown only when the context implements CourseDetailView; otherwise
        // nothing happens.
        if (itemView.context is CourseDetailView) {
            (itemView.context as CourseDetailView).showMessage(text)
        }
    }

    fun onTabSelected(noteId: Long, courseType: Int) {
        // Type 102 is the "my records" page, which exists only for bought courses, so the pager
        // moves to page 1 only then; the cache update below runs for every type.
        if (courseType == 102) {
            courseItem?.takeIf { it.hasBuy }?.let {
                binding.viewPager.setCurrentItem(1, true)
            }
        }
        recordFragmentCache.updateRecords(noteId, -1)
    }

    class TabTitleAdapter(
        private val tabTitles: List<String>,
        private val holder: CourseEssenceSwitcherViewHolder
    ) : CommonNavigatorAdapter() {

        /**
         * Two titles here, matching the two pages a bought course gets.
         */
        override fun getCount() = tabTitles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return SimplePagerTitleView(context).apply {
                text = tabTitles[index]
                textSize = 13f
                selectedColor = ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.evaluation_child_education_tab_all_record_color
                )
                normalColor = ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.evaluation_child_education_tab_my_record_color
                )
                // Throttled so rapid taps do not fire repeatedly; a tap moves the pager to the
                // tab's page and shows its title as a message.
                setOnClickListener(object : ThrottledClickListener() {
                    override fun onThrottledClick(v: View) {
                        holder.binding.viewPager.setCurrentItem(index)
                        holder.showTitle(tabTitles[index])
                    }
                })
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return SearchIndicator(context, R.drawable.child_education_record_indicator_icon).apply {
                triangleWidth = ScreenUtils.intDpToPx(10)
                bitmapHeightBaseline = 0.85f
            }
        }
    }
}
