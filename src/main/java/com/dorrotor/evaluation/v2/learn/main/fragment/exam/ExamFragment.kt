/*
 * Shows a month-age exam page. It reads its settings from the "examKey" parcelable argument, asks
 * ChildEducationExamPresenter for the exam and renders it through an ExamAdapter in a
 * RecyclerView. The presenter reports back through the EducationExamView callbacks showExamData
 * and showSubmitResult. The report button either submits the answers the adapter builds or, when
 * they are incomplete, shows a renew dialog or a toast depending on purchase state. Lifecycle
 * order matters: onCreate fills the fields, onCreateView binds the header using lockedText, and
 * onActivityCreated creates the presenter before any load.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback8.LessonTracker
import app.config.ApiUrls
import app.welbera.TrialCampStatusUtils
import app.exposure2.Tracker
import com.ralvavan.niangaomama.R
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaExamBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.evaluation.v2.learn.main.BaseChildEducationFragment
import com.dorrotor.evaluation.v2.learn.main.dialog.RenewDialog
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationFragmentExamBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekTitleBinding
import education.EducationExamView

class ExamFragment : BaseChildEducationFragment(), EducationExamView {

    /**
     * purchased and hasTrial together decide whether the exam loads in onActivityCreated, and
     * purchased also decides whether a finished test is shown as done.
     */
    private var purchased = false
    private var hasTrial = false
    private var courseId = 0L
    private var babyId = 0L
    private var examId = 0L
    private var weekIndex = 0
    private var answeredCount = 0
    /**
     * Defaults to 1 and feeds the header and page title; for example, 3 gives "新早教_3月龄_小测试".
     */
    private var monthAge = 1
    private var lockedText: String = ""
    /**
     * Stays null until showExamData runs, so onReportClick treats a click before data arrives as
     * incomplete answers.
     */
    private var adapter: ExamAdapter? = null
    private var params: ExamParams? = null
    private lateinit var binding: EvaluationChildEducationFragmentExamBinding
    private lateinit var weekTitleBinding: EvaluationChildEducationItemWeekTitleBinding
    lateinit var mPresenter: ChildEducationExamPresenter

    companion object {
        /**
         * Stores the params under "examKey", the same key onCreate reads them back from.
         */
        fun newInstance(examParams: ExamParams): ExamFragment {
            val fragment = ExamFragment()
            val bundle = Bundle()
            bundle.putParcelable("examKey", examParams)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getStatusTargetView(): View {
        return binding.containerAll
    }

    override fun getRetryAction(): Runnable {
        // Reloads through mPresenter, so it works only after onActivityCreated has set the
        // presenter.
        return Runnable { loadExamData() }
    }

    @SuppressLint("SetTextI18n")
    override fun showSubmitResult(
        isSuccess: Boolean,
        des: String
    ) {
        // On success, the header switches to the report state, dated with the device's current
        // time, and the report button is hidden.
        if (isSuccess) {
            weekTitleBinding.tvWeekIndex.text = "${monthAge}月龄月末报告"
            weekTitleBinding.tvUnlockTime.visibility = View.VISIBLE
            weekTitleBinding.tvUnlockTime.text =
                "${DateTimeUtils.formatDateDotAlt(System.currentTimeMillis())}生成"
            binding.examTitle.text = mPresenter.examBean.afterTestingIntroduction
            adapter?.startTesting()
            binding.reportContainer.visibility = View.GONE
        } else {
            ToastUtils.toast(des)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showExamData(bean: WelbeRaExamBean) {
        hideLoading()
        // Clears the container's top margin once data is shown.
        val params = binding.containerAll.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 0
        binding.containerAll.layoutParams = params
        binding.examTitle.visibility = View.VISIBLE
        // The completed state needs both the server flag and a purchase. An unpurchased user who
        // has already tested still sees the before-testing text and the lock image.
        if (bean.userIsTesting && purchased) {
            // 已测评
            weekTitleBinding.tvWeekIndex.text = String.format(
                requireContext().getString(R.string.evaluation_month_exam_title),
                monthAge
            )
            binding.examTitle.text = bean.afterTestingIntroduction
            weekTitleBinding.tvUnlockTime.visibility = View.VISIBLE
            weekTitleBinding.tvUnlockTime.text =
                "${DateTimeUtils.formatDateDotAlt(bean.testingDate)}生成"
            binding.reportContainer.visibility = View.GONE
        } else {
            binding.examTitle.text = bean.beforeTestingIntroduction
            weekTitleBinding.tvUnlockTime.visibility = View.GONE
            weekTitleBinding.tvWeekIndex.text = lockedText
            binding.examReportBg.setImageResource(R.drawable.evaluation_exam_lock)
        }
        binding.examRv.layoutManager = LinearLayoutManager(requireContext())

        // A new adapter is built on every load and replaces the previous one along with its
        // answers. Missing params fall back to a default ExamParams.
        val examAdapter = ExamAdapter(
            context = requireContext(),
            bean = bean,
            examParams = this.params ?: ExamParams(),
            activity = requireActivity(),
            childFragmentManager = childFragmentManager,
        )
        examAdapter.pageName = getPageName()
        examAdapter.pageTitle = getPageTitle()
        adapter = examAdapter
        // When the adapter signals that a report can be generated, the lock image is swapped for
        // the unlock image.
        examAdapter.setCanGenerateCallback {
            binding.examReportBg.setImageResource(R.drawable.evaluation_exam_unlock)
        }
        // 绘制数据
        binding.examRv.adapter = adapter
    }

    fun getPageTitle(): String {
        return "新早教_${monthAge}月龄_小测试"
    }

    fun loadExamData() {
        mPresenter.loadMonthExam(examId, courseId, babyId)
    }

    fun bindWeekTitle() {
        weekTitleBinding = EvaluationChildEducationItemWeekTitleBinding.bind(binding.weekTitle.root)
        weekTitleBinding.lineView.visibility = View.GONE
        weekTitleBinding.tvWeekTitle.visibility = View.GONE
        weekTitleBinding.tvWeekIndex.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.base_black000
            )
        )
        weekTitleBinding.tvWeekIndex.text = lockedText
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter = ChildEducationExamPresenter(this)
        // Loads only when examId is set and the user has either not purchased, or has purchased
        // with hasTrial. For example, purchased=true with hasTrial=false shows the empty view, and
        // examId 0 always shows it.
        if (examId != 0L && ((hasTrial && purchased) || (!purchased))) {
            binding.linExam.visibility = View.VISIBLE
            binding.linEmpty.visibility = View.GONE

            mPresenter.loadMonthExam(examId, courseId, babyId)
        } else {
            hideLoading()
            binding.linExam.visibility = View.GONE
            binding.linEmpty.visibility = View.VISIBLE
        }
        // The page view is tracked in both branches.
        LessonTracker.trackPageView(
            getPageTitle(),
            getPageName(),
            TrialCampStatusUtils.getTrialStatusText(purchased, weekIndex, answeredCount)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        params = arguments?.getParcelable("examKey")
        monthAge = params?.examType ?: 1
        purchased = params?.hasBuy ?: false
        hasTrial = params?.unlock ?: false
        // courseId takes alneFenId and babyId takes params.courseId. The two fields are passed in
        // this order to loadMonthExam and buildResultReq.
        courseId = params?.alneFenId ?: 0L
        babyId = params?.courseId ?: 0L
        weekIndex = params?.stage ?: 0
        examId = params?.paperId ?: 0L
        lockedText = params?.title ?: ""
        answeredCount = params?.progress ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bindWeekTitle must run after inflation, because it binds to binding.weekTitle.root and
        // uses the lockedText set in onCreate.
        binding = EvaluationChildEducationFragmentExamBinding.inflate(inflater, container, false)
        bindWeekTitle()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxHelper.viewClick({ onReportClick() }, binding.reportContainer)
        binding.examRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adds each vertical scroll delta to the stored selected index, then raises the
                // total count whenever the index exceeds it, so the total keeps the largest value
                // reached. For example, index 100, total 120 and dy 40 give index 140 and total
                // 140.
                setSelectedIndex(readSelectedIndex() + dy)
                if (readSelectedIndex() > readTotalCount()) {
                    setTotalCount(readSelectedIndex())
                }
            }
        })
    }

    fun getPageName(): String {
        return "新早教课程列表页"
    }

    private fun onReportClick() {
        val adapter = this.adapter
        // Submits only when the adapter exists and reports that every question is answered.
        if (adapter != null && adapter.allAnswered()) {
            mPresenter.updateExamResult(adapter.buildResultReq(courseId, babyId))
        } else {
            if (purchased) {
                // For a purchased user with incomplete answers, hasFlagOne(answeredCount) chooses
                // the renew dialog, whose action opens the renew payment page for alneFenId and
                // channelCode. Otherwise a toast asks the user to fill in every answer.
                if (TrialCampStatusUtils.hasFlagOne(answeredCount)) {
                    // 弹窗
                    RenewDialog.show(childFragmentManager, false,0) {
                        PostcardRouter.buildEncodedWebRoute(
                            ApiUrls.earlyEducationRenewPayUrl(
                                params?.alneFenId ?: 0L,
                                params?.channelCode
                            )
                        ).navigation()
                    }
                } else {
                    ToastUtils.toast("请填写全部")
                }
            } else {
                // Unpurchased users get this toast whenever answers are incomplete or the adapter
                // is not ready.
                ToastUtils.toast("购买后才能体验哦")
            }
        }
        // The click is tracked whichever branch ran above.
        Tracker.CommonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName("查看报告")
                .pageTitle(getPageTitle())
                .pageName(getPageName())
        )
    }
}
