/*
 * Fragment that lists a course's essence items in a nested-scroll ParentRecyclerView. onCreate
 * builds a presenter, and loadData asks it for the data at dataUrl. The presenter answers through
 * showCourseEssence, which may append an entrance item and hands the list to the adapter. An empty
 * result becomes a single error item sent back through the same method. Scroll events inherited
 * from the base fragment drive updateScrollButtons, which reports selection 0 or 1 to the
 * listener. On pause, a delayed check stops audio playback if another activity has come to the
 * top.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courseessence

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.CourseBaseFragment
import com.dorrotor.evaluation.v2.learn.guide.CourseCombinationAdapter
import com.dorrotor.evaluation.v2.learn.guide.CourseEssenceItem
import com.dorrotor.evaluation.v2.learn.view.nestedscroll.ParentRecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseEssenceFragmentBinding
import com.ralvavan.niangaomama.R
import app.coursedetail2.SelectionListener
import learn.guide.CourseEssenceView

class ChildEducationCourseEssenceFragment : CourseBaseFragment(), CourseEssenceView {

    /**
     * Main-looper handler, so the delayed activity check runs on the UI thread; its callbacks are
     * cleared in onDestroy.
     */
    private val pageHandler = Handler(Looper.getMainLooper())

    private lateinit var binding: EvaluationChildEducationCourseEssenceFragmentBinding

    private var presenter: CourseEssencePresenter? = null

    private var adapter: CourseCombinationAdapter? = null

    private var dataUrl: String? = null

    private var alneFenId = 0L

    private var courseId = 0L

    /**
     * Read from arguments, replaced by updateRelaId, and used only when showCourseEssence next
     * builds the entrance item.
     */
    private var relaId = 0L

    private var hasBuy = false

    private var listener: SelectionListener? = null

    /**
     * String form of the host activity, later compared with the top activity's string to detect
     * that another activity covers this one.
     */
    private var activityName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityName = activity?.toString()
        presenter = CourseEssencePresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            EvaluationChildEducationCourseEssenceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each call sends a new request through the presenter; setDataUrl and the adapter's retry
        // listener also trigger one.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context no adapter is created, and every later adapter?. call does nothing.
        context?.let { context ->
            adapter = CourseCombinationAdapter(context)
            adapter?.setRetryListener { loadData() }
            binding.recyclerView.setup()
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onPageScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Skips the update while the list is flagged for a tab-click scroll, so that scroll does
        // not change the reported selection.
        if (getRecyclerView()?.ignoreScrollCheckWhenTabClick == true) {
            return
        }
        updateScrollButtons()
    }

    override fun getScrollOffsets(): IntArray {
        val superOffsets = super.getScrollOffsets()
        // Adds the switcher holder's offsets element-wise, e.g. base [200, 300] plus holder [40,
        // 60] gives [240, 360]; a missing holder counts as [0, 0].
        val adapterOffsets =
            adapter?.getSwitcherViewHolder()?.getCurrentOffsets() ?: intArrayOf(0, 0)
        return intArrayOf(
            superOffsets[0] + adapterOffsets[0],
            superOffsets[1] + adapterOffsets[1]
        )
    }

    fun scrollToBottom() {
        val targetPosition = adapter?.getItemCount() ?: 0
        // Targets the last adapter position, which is count minus one.
        getRecyclerView()?.smoothScrollToPosition(targetPosition - 1)
    }

    override fun showCourseEssence(items: MutableList<CourseEssenceItem>) {
        // No loop can form here: showNetError calls back with a one-item list, so the second pass
        // is never empty.
        if (items.isEmpty()) {
            showNetError()
            return
        }
        showContent()
        // Adds the entrance item only when all three ids are positive, and it changes the caller's
        // list in place.
        if (alneFenId > 0 && courseId > 0 && relaId > 0) {
            // Course entrance item appended after the essence content
            items.add(
                CourseEssenceItem(
                    1025,
                    alneFenId = alneFenId,
                    courseId = courseId,
                    relaId = relaId,
                    hasBuy = hasBuy
                )
            )
        }
        // The flag is set before the items are handed over, so it is already in effect when the
        // adapter updates.
        binding.recyclerView.setAllowScrollAfterUpdate(true)
        adapter?.setEssenceItems(items)
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    /**
     * Before onCreate the presenter is null, so this only stores the url and requests nothing.
     */
    fun setDataUrl(dataUrl: String?) {
        this.dataUrl = dataUrl
        loadData()
    }

    fun scheduleActivityCheck() {
        // With no recorded host name there is nothing to compare against, so the check is skipped.
        if (activityName.isNullOrBlank()) {
            return
        }

        // After 1000 ms it stops audio only if the top activity differs: opening a new screen
        // stops playback, while a pause that leaves the host on top does not.
        pageHandler.postDelayed({
            val activity = ActivityStackUtils.getTopActivity()
            if (activity != null && activity.toString() != activityName) {
                refreshAdapter()
            }
        }, 1000)
    }

    override fun getStatusTargetView(): View {
        return binding.recyclerView
    }

    override fun getRetryAction(): Runnable? {
        return Runnable { loadData() }
    }

    override fun getRecyclerView(): ParentRecyclerView? {
        // Returns null before onCreateView has set binding. The base onViewCreated runs after
        // that, so the scroll listener attaches to binding.recyclerView.
        return if (this::binding.isInitialized) binding.recyclerView else null
    }

    override fun onPause() {
        super.onPause()
        scheduleActivityCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recyclerView.clearOnScrollListeners()
        listener = null
        adapter = null
        // Clears this page's pending callbacks: the delayed activity check.
        pageHandler.removeCallbacksAndMessages(null)
    }

    override fun onPreObserve() {
        // Missing keys read as 0 or false, and dataUrl as null, which leaves the entrance item
        // out.
        arguments?.let {
            dataUrl = it.getString(DATA_URL)
            alneFenId = it.getLong(SERIES_COURSE_ID, 0)
            courseId = it.getLong(COURSE_ID, 0)
            relaId = it.getLong(RELA_ID, 0)
            hasBuy = it.getBoolean(HAS_BUY)
        }
    }

    fun updateRelaId(relaId: Long, tabIndex: Int) {
        this.relaId = relaId
        // Forwards the change to the switcher holder at once; the entrance item picks it up only
        // on the next showCourseEssence.
        adapter?.getSwitcherViewHolder()?.onTabSelected(relaId, tabIndex)
    }

    fun updateScrollButtons() {
        // Does nothing without a listener, a LinearLayoutManager, or any items.
        val tempListener = listener ?: return
        val layoutManager = binding.recyclerView.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
        val curPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val size = binding.recyclerView.layoutManager?.getItemCount() ?: 0
        // Reports 1 when the first visible item is the last one, or the second-to-last while the
        // list is at its bottom, and 0 otherwise. With 5 items, first visible 3 at bottom gives 1,
        // and first visible 2 gives 0.
        if (size > 0) {
            if (curPosition == size - 1) {
                tempListener.onItemSelected(1)
            } else if (curPosition == size - 2) {
                if (binding.recyclerView.isScrollToBottom()) {
                    tempListener.onItemSelected(1)
                } else {
                    tempListener.onItemSelected(0)
                }
            } else {
                tempListener.onItemSelected(0)
            }
        }
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.evaluation_child_education_data_empty_layout
    }

    override fun getErrorLayoutId(): Int {
        return R.layout.evaluation_child_education_retry_layout
    }

    override fun showNetError() {
        // Renders the error as a type-1022 list item through showCourseEssence instead of calling
        // the superclass, so showContent also runs for it.
        val fakeItem = CourseEssenceItem(1022)
        val list: MutableList<CourseEssenceItem> = ArrayList()
        list.add(fakeItem)
        showCourseEssence(list)
    }

    private fun loadData() {
        presenter?.loadEssenceData(dataUrl)
    }

    fun refreshAdapter() {
        // Stopping audio is all this does; the adapter's items stay as they are.
        adapter?.stopAudioPlayback()
    }

    companion object {
        private const val DATA_URL = "dataUrl"

        private const val SERIES_COURSE_ID = "alneFenId"

        private const val COURSE_ID = "courseId"

        private const val RELA_ID = "relaId"

        private const val HAS_BUY = "hasBuy"

        fun newInstance(dataUrl: String?): ChildEducationCourseEssenceFragment {
            val fragment = ChildEducationCourseEssenceFragment()
            // A new fragment has no arguments, so a new Bundle is created.
            val bundle = fragment.arguments ?: Bundle()
            bundle.putString(DATA_URL, dataUrl)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Passing any id that is zero or less leaves the entrance item out of the list.
         */
        fun newInstance(
            dataUrl: String?,
            alneFenId: Long,
            courseId: Long,
            relaId: Long,
            hasBuy: Boolean,
        ): ChildEducationCourseEssenceFragment {
            val fragment = ChildEducationCourseEssenceFragment()
            val bundle = fragment.arguments ?: Bundle()
            bundle.putString(DATA_URL, dataUrl)
            bundle.putLong(SERIES_COURSE_ID, alneFenId)
            bundle.putLong(COURSE_ID, courseId)
            bundle.putLong(RELA_ID, relaId)
            bundle.putBoolean(HAS_BUY, hasBuy)
            fragment.arguments = bundle
            return fragment
        }
    }

}
