/*
 * Shows one course's record posts in a RecyclerView and sends user actions to
 * CourseRecordListFragmentPresenter, which reports back through the PostListView callbacks.
 * newInstance writes the record type, the three ids and the light flag into the arguments, and
 * onPreObserve copies them into fields. onViewCreated builds the adapter and requests the first
 * page. The current relaId is kept in a field, so retries, adapter resets and the load on reaching
 * the end of the list all reuse it. The error and dismiss callbacks call showContent and leave the
 * state display to the adapter.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.CourseBaseFragment
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter.RecordListAdapter
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationDetailRecordListFragmentBinding
import com.ralvavan.niangaomama.R
import coursedetail.IChildEducationCourseDetailView
import app.listener3.StateListener
import app.community.post.PostListView

class CourseDetailRecordListFragment : CourseBaseFragment(), PostListView {
    private var alneFenId = 0L
    private var courseId = 0L
    private var relaId = 0L
    private lateinit var binding: EvaluationChildEducationDetailRecordListFragmentBinding
    private var adapter: RecordListAdapter? = null
    /**
     * Stays -1 until onPreObserve reads the arguments; removePost compares it with 101.
     */
    private var recordType = -1
    private var needLight = false

    private var presenter: CourseRecordListFragmentPresenter? = null

    companion object {
        fun newInstance(recordType: Int, alneFenId: Long, courseId: Long, relaId: Long, needLight: Boolean) =
                CourseDetailRecordListFragment().apply {
                    // A new fragment has no arguments, so a Bundle is created before the values
                    // are written; the keys must match those read in onPreObserve.
                    if (arguments == null) {
                        arguments = Bundle()
                    }
                    arguments?.putInt("recordType", recordType)
                    arguments?.putLong("alneFenId", alneFenId)
                    arguments?.putLong("courseId", courseId)
                    arguments?.putLong("relaId", relaId)
                    arguments?.putBoolean("needLight", needLight)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter exists before the view is created, so adapter callbacks and loads can
        // reach it; the calls made through ?. do nothing while it is null.
        presenter = CourseRecordListFragmentPresenter(this)
    }

    override fun onPreObserve() {
        val bundle = arguments
        if (bundle != null) {
            recordType = bundle.getInt("recordType")
            alneFenId = bundle.getLong("alneFenId")
            courseId = bundle.getLong("courseId")
            relaId = bundle.getLong("relaId")
            needLight = bundle.getBoolean("needLight")
        }
    }

    private val childActivity: IChildEducationCourseDetailView?
        get() = activity as? IChildEducationCourseDetailView

    override fun getEmptyLayoutId() = R.layout.evaluation_child_education_data_empty_layout

    override fun getErrorLayoutId() = R.layout.evaluation_child_education_retry_layout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: EvaluationChildEducationDetailRecordListFragmentBinding = EvaluationChildEducationDetailRecordListFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun isStatusAttachEnabled() = false

    override fun getStatusTargetView(): View {
        return binding.recyclerView
    }

    override fun getRetryAction(): Runnable {
        // Retry reloads with the relaId last stored by loadRecords.
        return Runnable { loadRecords(relaId) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the first load, because results arrive through
        // showPostList and appendPostList, which write into it.
        setupRecyclerView()
        loadRecords(relaId)
    }

    private fun setupRecyclerView() {
        adapter = RecordListAdapter(requireContext())
        adapter?.setListener(object : StateListener {
            override fun onProgress(alneFenId: Int, courseId: Long, position: Long, progress: Boolean) {
                presenter?.toggleLike(alneFenId, courseId, position, progress)
            }

            override fun onReset() {
                loadRecords(relaId)
            }

            override fun onStateChanged(state: Int, relaCourseId: Long?) {
                // A null relaCourseId is passed on as 0.
                presenter?.loadPostContent(state, relaCourseId ?: 0L)
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun loadRecords(relaId: Long) {
        // The id is stored first so that later retries and end-of-list loads use it. This call
        // passes true, while the end-of-scroll load passes false.
        this.relaId = relaId
        presenter?.loadRecordData(true, alneFenId, courseId, relaId, recordType, needLight)
    }

    override fun appendPostList(list: List<PostItemBean>) {
        adapter?.appendItems(list.toMutableList())
    }

    override fun showNetError() {
        // Both this and dismissDialog call showContent and then give the adapter a state code to
        // render.
        showContent()
        adapter?.setState(1022)
    }

    override fun dismissDialog() {
        showContent()
        adapter?.setState(1020)
    }

    override fun showPostList(list: List<PostItemBean>) {
        adapter?.setItems(list.toMutableList())
    }

    override fun updateLikeStatus(position: Int, isLike: Boolean) {
        if (!adapter?.getItems().isNullOrEmpty()) {
            adapter?.getItems()?.get(position)?.apply {
                setLike(isLike)
                // The count changes locally by one so the row updates without a reload; for
                // example, 5 likes with isLike true gives 6.
                likeNum += if (isLike) 1 else -1
            }
            adapter?.notifyItemChanged(position)
        }
    }

    override fun removePost(position: Int) {
        // The activity is told only for record type 101, and it receives the position value as
        // given.
        if (recordType == 101) {
            childActivity?.showTotalRecordCount(position)
        }
    }

    override fun onCommentSent(position: Int, result: String?) {
        if (!adapter?.getItems().isNullOrEmpty()) {
            adapter?.getItems()?.get(position)?.allContent = result
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Returns null until onCreateView has set the binding.
     */
    override fun getRecyclerView(): RecyclerView? = if (this::binding.isInitialized) binding.recyclerView else null

    private var scrolledDown = false

    override fun onPageScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onPageScrolled(recyclerView, dx, dy)
        // Holds only the direction of the latest scroll step, so any upward step clears it.
        scrolledDown = dy > 0
    }

    override fun onPageScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onPageScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with 20 items, the next page is requested when scrolling stops with item 19
            // visible and the last step moved down; stopping there after an upward step loads
            // nothing.
            if ((binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == (binding.recyclerView.layoutManager as LinearLayoutManager).itemCount - 1
                        && scrolledDown) {
                presenter?.loadRecordData(false, alneFenId, courseId, relaId, recordType, needLight)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any scroll listeners still attached to the list.
        binding.recyclerView.clearOnScrollListeners()
    }
}
