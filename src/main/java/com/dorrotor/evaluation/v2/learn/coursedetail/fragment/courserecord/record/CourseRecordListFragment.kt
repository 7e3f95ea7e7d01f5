/*
 * Shows a paged list of course record posts. CourseRecordListFragmentPresenter loads the data and
 * reports back through the PostListView methods this class overrides. newInstance packs the
 * arguments, and onCreate reads them back and creates the presenter. The first page loads in
 * onActivityCreated, which runs after onViewCreated has built the adapter, and later pages load
 * when a downward scroll stops on the last item. EventBus events registered in onCreate can
 * trigger a delayed reload or a forwarded fling, while scroll direction and the measured top
 * height are shared with the activity through ViewModels.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.CourseBaseFragment
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter.RecordListAdapter
import com.dorrotor.evaluation.v2.learn.main.event.DirectionViewModel
import com.dorrotor.evaluation.v2.learn.main.event.TopHeightViewModel
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationRecordListFragmentBinding
import app.coursedetail2.CourseDetailView
import com.dorrotor.base_lib.utils.HandlerUtils
import app.eventbus.EventBusHelper
import ui.fling.FlingPhysics
import holder.FlingEvent
import kotlin.math.abs
import app.listener3.StateListener
import org.greenrobot.eventbus.ThreadMode
import app.community.post.PostListView
import org.greenrobot.eventbus.Subscribe
import timeline.TimelineSlot

class CourseRecordListFragment : CourseBaseFragment(), PostListView {

    var presenter: CourseRecordListFragmentPresenter? = null

    /**
     * Passed unchanged into both presenter load calls, the first page and the later pages.
     */
    var alneFenId: Long = 0

    var courseId: Long = 0

    /**
     * Stays -1 only when no arguments exist; with arguments but no key, Bundle.getInt gives 0. A
     * value of 101 enables removePost, and the value is also part of the fling tag.
     */
    var recordType = -1

    /**
     * Rewritten by loadRecords. Retry, reset and paging all reuse the latest value, and 0 lets
     * onPostChangeEvent schedule a reload.
     */
    var relaId: Long = 0

    /**
     * The total nested scroll distance; flingRv subtracts the event offset from it to get the
     * distance still left.
     */
    var nestHeight = 0

    var fragmentName = ""

    /**
     * When false, flingRv ignores every FlingEvent.
     */
    var flingEnabled = true

    var needLight: Boolean = false

    /**
     * A nonzero value turns on direction reporting in onPageScrolled, and the value is also
     * subtracted from the screen height when the list height is fixed.
     */
    var limitSize = 0

    var adapter: RecordListAdapter? = null

    lateinit var binding: EvaluationChildEducationRecordListFragmentBinding

    lateinit var topHeightViewModel: TopHeightViewModel

    override fun isStatusAttachEnabled(): Boolean {
        return false
    }

    override fun getStatusTargetView(): View {
        return binding.recyclerView
    }

    override fun getEmptyLayoutId() = com.ralvavan.niangaomama.R.layout.evaluation_child_education_data_empty_layout

    override fun getErrorLayoutId() = com.ralvavan.niangaomama.R.layout.evaluation_child_education_retry_layout

    /**
     * Retrying reloads the first page for the current relaId.
     */
    override fun getRetryAction(): Runnable {
        return Runnable { loadRecords(relaId) }
    }

    var listHeight = 0

    /**
     * Any positive dy marks the scroll as downward for paging. DirectionViewModel only changes
     * when dy is past ±10, so dy = 5 sets scrollingDown but leaves the shared direction as it was.
     */
    override fun onPageScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onPageScrolled(recyclerView, dx, dy)
        scrollingDown = dy > 0
        if (limitSize != 0) {
            val directionViewModel =
                ViewModelProvider(requireActivity()).get(DirectionViewModel::class.java)
            if (dy > 10) {
                directionViewModel.setDirection(true)
            }
            if (dy < -10) {
                directionViewModel.setDirection(false)
            }
        }
    }

    /**
     * 用于判断用户滚动的方向是不是向下滚动
     */
    var scrollingDown = false

    var topHeight = 0

    /**
     * Checks only that the list is non-empty before indexing by position. The count moves by one
     * with the new state, so likeNum 3 with isLike true becomes 4, and then only that row is
     * redrawn.
     */
    override fun updateLikeStatus(position: Int, isLike: Boolean) {
        if (adapter?.getItems().isNullOrEmpty()) {
            return
        }
        adapter?.getItems()?.get(position)?.run {
            this.setLike(isLike)
            this.likeNum = if (isLike) this.likeNum + 1 else this.likeNum - 1
        }
        adapter?.notifyItemChanged(position)
    }

    /**
     * Replaces the post's allContent with the given string, which may be null, and redraws that
     * row.
     */
    override fun onCommentSent(position: Int, str: String?) {
        if (adapter?.getItems().isNullOrEmpty()) {
            return
        }
        adapter?.getItems()?.get(position)?.run {
            this.allContent = str
        }
        adapter?.notifyItemChanged(position)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the adapter already exists when results arrive.
        loadRecords(relaId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any view exists, so onDestroy is the matching place to unregister.
        EventBusHelper.registerIfAbsent(this)
        val arguments = arguments
        if (arguments != null) {
            recordType = arguments.getInt("recordType")
            limitSize = arguments.getInt("limitSize")
            alneFenId = arguments.getLong("alneFenId")
            courseId = arguments.getLong("courseId")
            relaId = arguments.getLong("relaId")
            fragmentName = arguments.getString("fragmentName") ?: ""
            nestHeight = arguments.getInt("nestHeight")
            needLight = arguments.getBoolean("needLight")
        }
        // Created after the arguments are read; every load goes through this presenter.
        presenter = CourseRecordListFragmentPresenter(this)
        topHeightViewModel = ViewModelProvider(requireActivity()).get(
            TopHeightViewModel::class.java
        )
        // The height published so far is read now, for onViewCreated; later updates arrive while
        // the fragment lives, as it is the observer's owner.
        topHeight = topHeightViewModel.getTopHeightLiveData().value ?: topHeight
        topHeightViewModel.getTopHeightLiveData()
            .observe(this) { integer -> topHeight = integer }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EvaluationChildEducationRecordListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Scroll listeners are cleared and the bus subscription dropped only when the fragment
        // itself ends.
        super.onDestroy()
        binding.recyclerView.clearOnScrollListeners()
        EventBusHelper.unregisterIfPresent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun getRecyclerView(): RecyclerView? {
        // Returns null until onCreateView has inflated the binding, so callers can ask before the
        // view exists.
        return if (!::binding.isInitialized) null else binding.recyclerView
    }

    private fun initRecyclerView() {
        adapter = RecordListAdapter(requireContext())
        // Adapter callbacks go back to this fragment. A reset reloads the first page, a like goes
        // to the presenter, and a state change loads post content, using 0 when postId is null.
        adapter?.setListener(object : StateListener {
            override fun onReset() {
                loadRecords(relaId)
            }

            override fun onProgress(bizId: Int, courseId: Long, postId: Long, isLike: Boolean) {
                presenter?.toggleLike(bizId, courseId, postId, isLike)
            }

            override fun onStateChanged(bizId: Int, postId: Long?) {
                presenter?.loadPostContent(bizId, postId ?: 0L)
            }
        })
        binding.recyclerView.adapter = adapter
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        // The height is fixed only when a fragmentName was given. For example, a screen height of
        // 2400, topHeight 300, limitSize 200 and a navigation bar of 120 give 2400 - 620 = 1780.
        if (fragmentName.isNotEmpty()) {
            val layoutParams = binding.recyclerView.layoutParams
            val navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity)
            listHeight =
                ScreenUtils.getScreenSize(context)[1] - (topHeight + limitSize + navigationBarHeight)
            layoutParams.height = listHeight
            binding.recyclerView.layoutParams = layoutParams
        }
    }

    fun loadRecords(relaId: Long) {
        // Stored before loading so that retry, reset and paging requests use the same relaId.
        this.relaId = relaId
        // true requests the first page, while the paging call in onPageScrollStateChanged passes
        // false.
        presenter?.loadRecordData(true, alneFenId, courseId, relaId, recordType, needLight)
    }

    override fun showPostList(postItemBeans: List<PostItemBean>) {
        adapter?.setItems(postItemBeans.toMutableList())
    }

    override fun appendPostList(postItemBeans: List<PostItemBean>) {
        adapter?.appendItems(postItemBeans.toMutableList())
    }

    override fun showNetError() {
        // Both error and completion hide the loading view and then hand the adapter a state code.
        hideLoading()
        adapter?.setState(1022)
    }

    override fun dismissDialog() {
        hideLoading()
        adapter?.setState(1020)
    }

    override fun removePost(index: Int) {
        // Acts only for recordType 101; it selects the tab at index in the host activity when that
        // activity is a CourseDetailView.
        if (recordType != 101) return
        getDetailView()?.selectTab(index)
    }

    override fun onPageScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onPageScrollStateChanged(recyclerView, newState)
        // 判断用户滑动方向为向下(滚动的数量要大于0，不然向上滚动的时候也会进行加载，实际上是不应该加载的)，并且滑动到底部的时候才去加载
        if (newState == RecyclerView.SCROLL_STATE_IDLE && (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            == (binding.recyclerView.layoutManager as LinearLayoutManager).itemCount - 1 && scrollingDown
        ) {
            presenter?.loadRecordData(false, alneFenId, courseId, relaId, recordType, needLight)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostChangeEvent(event: TimelineSlot) {
        // Only a fragment with relaId 0 reacts. The reload runs 2000 ms later and reads relaId at
        // that moment.
        if (relaId == 0L) {
            HandlerUtils.postMainDelayed(2000L) {
                loadRecords(relaId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun flingRv(testFling: FlingEvent) {
        // Events are matched by fragmentName followed by recordType, so a fragment named "a" with
        // type 3 only takes the tag "a3".
        val velocityTag = fragmentName + recordType
        if (testFling.tag != velocityTag || !flingEnabled) {
            return
        }
        FlingPhysics.getFlingDistance(testFling.velocity)
        // Velocity is derived from the distance still left in the nested scroll and then negated.
        // If getFlingVelocity returns 3000, flingVelocity is -3000, and an event velocity of 8000
        // passes the check and flings the list with -3000 - 8000 = -11000.
        val flingVelocity =
            -FlingPhysics.getFlingVelocity((nestHeight - testFling.offset).toDouble())
        if (abs(testFling.velocity) > abs(flingVelocity)) {
            binding.recyclerView.fling(0, flingVelocity - testFling.velocity)
        }
    }

    fun getDetailView(): CourseDetailView? {
        // Null when the fragment is detached or the host activity is not a CourseDetailView.
        return if (activity is CourseDetailView) {
            activity as CourseDetailView
        } else {
            null
        }
    }

    companion object {
        fun newInstance(
            recordType: Int,
            alneFenId: Long,
            courseId: Long,
            relaId: Long,
            limitSize: Int,
            fragmentName: String,
            nestHeight: Int, needLight: Boolean
        ): CourseRecordListFragment {
            val fragment = CourseRecordListFragment()
            // These keys must match the ones onCreate reads, or the fields keep Bundle defaults.
            val bundle = fragment.arguments ?: Bundle()
            bundle.putInt("recordType", recordType)
            bundle.putInt("limitSize", limitSize)
            bundle.putLong("alneFenId", alneFenId)
            bundle.putLong("courseId", courseId)
            bundle.putLong("relaId", relaId)
            bundle.putString("fragmentName", fragmentName)
            bundle.putInt("nestHeight", nestHeight)
            bundle.putBoolean("needLight", needLight)
            fragment.arguments = bundle
            return fragment
        }
    }
}
