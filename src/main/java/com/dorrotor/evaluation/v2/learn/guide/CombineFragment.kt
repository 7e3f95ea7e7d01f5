/*
 * Shows a vertical list that combines a title row, an optional audio-course row and the items
 * loaded from a URL. The arguments written by newInstance are read back in onCreate. onViewCreated
 * starts the load through the presenter and builds the adapter. The presenter answers through
 * showCourseEssence, which fills the adapter or shows the empty state. Scrolling reports its
 * direction to a ViewModel scoped to the host activity, so other screens in that activity can
 * observe it.
 */
package com.dorrotor.evaluation.v2.learn.guide

import app.exposure2.Tracker.CommonTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.alnefen.neweducation.AudioItem
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courseessence.CourseEssencePresenter
import com.dorrotor.evaluation.v2.learn.main.BaseChildEducationFragment
import com.dorrotor.evaluation.v2.learn.main.event.DirectionViewModel
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationFragmentCombinationBinding
import learn.guide.CourseEssenceView
import app.eventbus.EventBusHelper
import holder.GuideVideoClickEvent
import app.callback8.LessonTracker
import app.welbera.TrialCampStatusUtils

class CombineFragment : BaseChildEducationFragment(), CourseEssenceView {

    private var adapter: CourseCombinationAdapter? = null

    private var dataUrl: String? = null
    private var audioItem: AudioItem? = null

    var month: Int = 0
        private set

    private var hasBuy: Boolean = false
    private var count: Int = 0
    private var alneFenId: Long = 0
    private var renewFlags = 0

    private var title: String = ""

    lateinit var presenter: CourseEssencePresenter

    private lateinit var binding: EvaluationChildEducationFragmentCombinationBinding

    private lateinit var mDirectionViewModel: DirectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity scope shares one DirectionViewModel with the host; activity!! throws if the
        // fragment is not attached.
        mDirectionViewModel = ViewModelProvider(activity!!).get(DirectionViewModel::class.java)

        presenter = CourseEssencePresenter(this)

        dataUrl = arguments?.getString(dataUrlKey)
        audioItem = arguments?.getParcelable(parentingCourseKey)
        month = arguments?.getInt(monthKey) ?: 0
        hasBuy = arguments?.getBoolean(hasBuyKey) ?: false
        // Bundle.getInt returns 0 for a missing key, so the default of 1 applies only when
        // arguments is null.
        count = arguments?.getInt(countKey) ?: 1
        title = arguments?.getString(titleKey) ?: ""
        alneFenId = arguments?.getLong(alneFenIdKey) ?: 0L
        renewFlags = arguments?.getInt(renewFlagsKey) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EvaluationChildEducationFragmentCombinationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.loadEssenceData(dataUrl)

        // Without a context no adapter is built, and later data sent to adapter?. is dropped.
        context?.let { context ->
            adapter = CourseCombinationAdapter(context, alneFenId).apply {
                // Each row click logs the month in the page title (month 3 gives "新早教_3_导学") and
                // then posts a GuideVideoClickEvent.
                setItemClickListener { lessonId, elementName ->
                    CommonTracker.trackElementClickBuilder(CommonAppElementClickBean.Builder().elementName(elementName).pageTitle("新早教_" + month + "_导学").pageName("新早教课程列表页").lessonId(lessonId.toString()).lessonTitle("示例育儿课"))
                    EventBusHelper.post(GuideVideoClickEvent())
                }
            }
            binding.rvContent.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
            binding.rvContent.setAdapter(adapter)

            binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Moves of 10 px or less either way leave the direction unchanged; dy = 11
                    // sets true and dy = -11 sets false.
                    if (dy > 10) {
                        mDirectionViewModel.setDirection(true)
                    }
                    if (dy < -10) {
                        mDirectionViewModel.setDirection(false)
                    }

                    // 累计滚动距离，超过 totalCount 时保存
                    selectedIndex += dy
                    // The running sum is signed: scrolling down 300 and then up 100 leaves 200.
                    // totalCount only ever rises, so it keeps the highest point reached.
                    if (selectedIndex > totalCount) {
                        setTotalCount(selectedIndex)
                    }
                }
            })
        }
    }

    override fun showCourseEssence(items: MutableList<CourseEssenceItem>) {
        showContent()

        // Runs on every delivery, so each retry logs another page view.
        LessonTracker.trackPageView(
            "新早教_" + month + "月龄_导学",
            "新早教课程列表页",
            TrialCampStatusUtils.getTrialStatusText(hasBuy, count, renewFlags)
        )

        // The cast assumes the container's parent gives it margin params; the top margin is
        // cleared before content shows.
        val layoutParams = binding.containerAll.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0
        binding.containerAll.layoutParams = layoutParams
        // The empty state appears only when there is neither an audio item nor any loaded item.
        if (audioItem == null && items.isEmpty()) {
            statusController?.showEmpty()
        } else {
            // 音频课程条目
            if (audioItem != null) {
                // Both inserts go at index 0, so the final order is title, then audio, then the
                // loaded items.
                items.add(0, CourseEssenceItem(1023).apply { videoCourse = audioItem })
            }
            // 标题条目
            items.add(0, CourseEssenceItem(1024, title))
            // The caller's list is changed in place and then handed to the adapter.
            adapter?.setEssenceItems(items)
        }
    }

    override fun getStatusTargetView(): View {
        return binding.containerAll
    }

    override fun getRetryAction(): Runnable {
        // A retry repeats the same load with the same dataUrl.
        return Runnable {
            presenter.loadEssenceData(dataUrl)
        }
    }

    fun resetAdapter() {
        // Does nothing when no adapter was built.
        adapter?.stopAudioPlayback()
    }

    companion object {
        /**
         * These keys are shared by newInstance and onCreate, so renaming one must keep both sides
         * in step.
         */
        val parentingCourseKey = "parentingCourseKey"
        val dataUrlKey = "dataUrlKey"
        val monthKey = "month"
        val hasBuyKey = "hasBuyKey"
        val countKey = "countKey"
        val titleKey = "titleKey"

        val alneFenIdKey = "alneFenId"

        val renewFlagsKey: String = "renewFlagsKey"

        fun newInstance(
            dataUrl: String,
            audioItem: AudioItem?,
            month: Int,
            hasBuy: Boolean,
            count: Int,
            title: String,
            alneFenId: Long,
            renewFlags: Int
        ): CombineFragment {
            val fragment = CombineFragment()
            // A newly built fragment has null arguments, so a Bundle is created before it is
            // filled.
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.arguments?.apply {
                putString(dataUrlKey, dataUrl)
                // audioItem may be null; onCreate then reads back null and no audio row is added.
                putParcelable(parentingCourseKey, audioItem)
                putInt(monthKey, month)
                putBoolean(hasBuyKey, hasBuy)
                putInt(countKey, count)
                putString(titleKey, title)
                putLong(alneFenIdKey, alneFenId)
                putInt(renewFlagsKey, renewFlags)
            }
            return fragment
        }
    }
}
