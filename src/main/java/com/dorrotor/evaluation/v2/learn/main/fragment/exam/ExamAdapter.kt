/*
 * Shows an exam's questions in a RecyclerView. Rows start as two-option question rows and, after
 * startTesting on a bought course, become result rows with feedback and recommendations. A tap on
 * an option writes A or B into the bean's question objects and marks the row in answered. Once
 * every row is marked, the callback from setCanGenerateCallback runs, and buildResultReq later
 * turns the same question objects into a submission. pageTitle and pageName are read when result
 * rows bind and copied into each recommendation adapter, so they must be set before then.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiUrls
import app.welbera.TrialCampStatusUtils
import app.garrorex.ImageLoadUtils
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.educationnew.ExamResultReq
import com.dorrotor.base_lib.net.req.educationnew.UserChoice
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaExamBean
import com.dorrotor.base_lib.net.alnefen.neweducation.EvaluationExaminationQuestion
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.ViewLayoutUtils
import com.dorrotor.evaluation.v2.learn.main.dialog.RenewDialog
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemExamAfterBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemExamBeforeBinding
import com.ralvavan.niangaomama.R

class ExamAdapter(
    private val context: Context,
    private var bean: WelbeRaExamBean,
    private var examParams: ExamParams,
    private var activity: Activity,
    private var childFragmentManager: FragmentManager,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the bean once at construction. The list and its question objects are the bean's
     * own, so choices written here also land in the bean.
     */
    private var questions: List<EvaluationExaminationQuestion> = bean.evaluationExaminationQuestions
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Width given to a question image: the screen width less 23dp on each side. A 1080px screen at
     * 3x density gives 1080 - 69*2 = 942px.
     */
    private val itemWidth = ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(23) * 2

    /**
     * Copied once from examParams. It picks the row type, the option styling and whether taps
     * record anything.
     */
    private var hasBuy = examParams.hasBuy
    var pageTitle = ""
    var pageName = ""

    /**
     * One flag per question, set only by taps in this adapter. A userChoice already present in the
     * bean does not count as answered and is not shown as selected on question rows.
     */
    private val answered = Array(questions.size) { false }

    /**
     * Defaults to a no-op, so invokeGenerateIfReady does nothing before a callback is registered.
     */
    private var reportCallback: () -> Unit = {}

    /**
     * Sends every question in list order with whatever userChoice it holds, so unanswered
     * questions go out with their value from the bean.
     */
    fun buildResultReq(babyUserId: Long, courseId: Long): ExamResultReq {
        val choices = questions.map { UserChoice(it.questionsId, it.userChoice) }.toTypedArray()
        return ExamResultReq(bean.paperId, babyUserId, courseId, userChoiceList = choices)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun startTesting() {
        // Written on the bean itself. With hasBuy true it makes getItemViewType return 2 for all
        // rows, and the full refresh rebuilds them as result rows. It also stops option taps from
        // recording choices.
        bean.userIsTesting = true
        notifyDataSetChanged()
    }

    fun setCanGenerateCallback(canGenerate: () -> Unit) {
        reportCallback = canGenerate
    }

    /**
     * Runs after each tap that records a choice, so once all rows are answered, every later change
     * fires the callback again. With 3 questions, it fires on the third answer and again if
     * question 1 is switched from A to B.
     */
    private fun invokeGenerateIfReady() {
        if (allAnswered()) {
            reportCallback()
        }
    }

    /**
     * True when no flag is false, which also makes it true for an exam with no questions.
     */
    fun allAnswered() = !answered.contains(false)

    override fun getItemCount(): Int {
        return questions.size
    }

    // 2: answered result item, 1: question item
    override fun getItemViewType(position: Int): Int {
        // Depends only on adapter state, never on position, so every row has the same type at any
        // moment.
        return if (hasBuy && bean.userIsTesting) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questions[position]

        when (getItemViewType(position)) {
            2 -> {
                val afterHolder = holder as ExamAfterVH
                afterHolder.binding.examTitleAfter.text = "${position + 1}.${question.questionsName}"
                // Only "A" counts as the good answer. "B", null or any other value takes the
                // second branch with B's text and recommendations.
                if (question.userChoice == "A") {
                    afterHolder.binding.examAnswer.text = question.optionA
                    afterHolder.binding.examOptionDes.text = "非常棒！"
                    afterHolder.binding.examOptionEmoji.setImageResource(R.drawable.evalucation_emoji_good)
                    afterHolder.binding.examQuestionDes.text = question.optionADesc
                    // Hidden explicitly because a recycled holder may still show the container
                    // from an earlier B row.
                    afterHolder.binding.examRecommandContainer.visibility = View.GONE
                } else {
                    afterHolder.binding.examAnswer.text = question.optionB
                    afterHolder.binding.examOptionDes.text = "继续加油"
                    afterHolder.binding.examOptionEmoji.setImageResource(R.drawable.evalucation_emoji_bad)
                    afterHolder.binding.examQuestionDes.text = question.optionBDesc
                    bindRecommend(afterHolder, question)
                }
            }
            else -> {
                val beforeHolder = holder as ExamBeforeVH
                beforeHolder.binding.examName.text = "${position + 1}.${question.questionsName}"

                // Rows without an image hide the cover, so a reused holder does not keep an
                // earlier row's picture visible.
                if (question.questionsImage.isNotEmpty() && !question.questionsImage.isBlank()){
                    beforeHolder.binding.examCover.visibility = View.VISIBLE
                    loadImage(beforeHolder.binding.examCover, question.questionsImage, itemWidth)
                } else {
                    beforeHolder.binding.examCover.visibility = View.GONE
                }

                beforeHolder.binding.examLeft.text = question.optionA
                beforeHolder.binding.examRight.text = question.optionB
                // Selection is recomputed from state on every bind because holders are reused
                // across positions.
                beforeHolder.binding.examLeft.isSelected = answered[position] && question.userChoice == "A"
                beforeHolder.binding.examRight.isSelected = answered[position] && question.userChoice == "B"

                // Without purchase the options get a flat grey look instead of the selector, and
                // taps only show a toast.
                when (hasBuy) {
                    true -> {
                        beforeHolder.binding.examLeft.setBackgroundResource(R.drawable.evaluation_course_exam_selector)
                        beforeHolder.binding.examRight.setBackgroundResource(R.drawable.evaluation_course_exam_selector)
                    }
                    false -> {
                        beforeHolder.binding.examLeft.setBackgroundResource(R.drawable.evaluation_course_stroke_eeeeee_solid_f6f7f7_corner_15)
                        beforeHolder.binding.examRight.setBackgroundResource(R.drawable.evaluation_course_stroke_eeeeee_solid_f6f7f7_corner_15)
                        beforeHolder.binding.examLeft.setTextColor(ContextCompat.getColor(context, R.color.baas_7c8094))
                        beforeHolder.binding.examRight.setTextColor(ContextCompat.getColor(context, R.color.baas_7c8094))
                    }
                }

                RxHelper.d({
                    if (hasBuy) {
                        // When hasFlagOne is true for the progress value, a tap opens the renew
                        // dialog, whose action navigates to the renew payment page. No choice is
                        // recorded in that case.
                        if (TrialCampStatusUtils.hasFlagOne(examParams.progress)) {
                            RenewDialog.show(childFragmentManager, false, 0) {
                                (PostcardRouter.buildEncodedWebRoute(ApiUrls.earlyEducationRenewPayUrl(examParams.alneFenId, examParams.channelCode))).navigation()
                            }
                        } else {
                            // Ignored while results are shown or when this option is already
                            // selected, so tapping the same option twice does not fire the
                            // callback again.
                            if (!bean.userIsTesting && !beforeHolder.binding.examLeft.isSelected) {
                                answered[position] = true
                                beforeHolder.binding.examLeft.isSelected = true
                                beforeHolder.binding.examRight.isSelected = false

                                questions[position].userChoice = "A"
                                invokeGenerateIfReady()
                            }
                        }
                    } else {
                        ToastUtils.toast("购买后才能体验哦")
                    }
                }, beforeHolder.binding.examLeft)

                RxHelper.d({
                    if (hasBuy) {
                        if (TrialCampStatusUtils.hasFlagOne(examParams.progress)) {
                            RenewDialog.show(childFragmentManager, false, 0) {
                                (PostcardRouter.buildEncodedWebRoute(ApiUrls.earlyEducationRenewPayUrl(examParams.alneFenId, examParams.channelCode))).navigation()
                            }
                        } else {
                            // Mirrors the left option but records "B" and clears the left
                            // selection.
                            if (!bean.userIsTesting && !beforeHolder.binding.examRight.isSelected) {
                                answered[position] = true
                                beforeHolder.binding.examRight.isSelected = true
                                beforeHolder.binding.examLeft.isSelected = false

                                questions[position].userChoice = "B"
                                invokeGenerateIfReady()
                            }
                        }
                    } else {
                        ToastUtils.toast("购买后才能体验哦")
                    }
                }, beforeHolder.binding.examRight)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 inflates the result layout, and any other value gets the question layout. This
        // matches the casts in onBindViewHolder.
        return if (viewType == 2) {
            val binding = EvaluationChildEducationItemExamAfterBinding.inflate(inflater, parent, false)
            ExamAfterVH(binding)
        } else {
            val binding = EvaluationChildEducationItemExamBeforeBinding.inflate(inflater, parent, false)
            ExamBeforeVH(binding)
        }
    }

    private fun bindRecommend(holder: ExamAfterVH, entity: EvaluationExaminationQuestion) {
        // Null or empty recommendations hide the container. Otherwise a new layout manager and
        // ExamRecommendAdapter are built on every bind.
        if (entity.recommendRela == null || entity.recommendRela?.size == 0) {
            holder.binding.examRecommandContainer.visibility = View.GONE
        } else {
            holder.binding.examRecommandContainer.visibility = View.VISIBLE
            val recommendList: RecyclerView = holder.binding.examRecommand

            recommendList.layoutManager = LinearLayoutManager(context)
            // Nested scrolling is turned off for this inner list, which sits inside a row of the
            // outer list.
            recommendList.isNestedScrollingEnabled = false

            val adapter = ExamRecommendAdapter(context, entity.recommendRela!!, examParams, activity)
            adapter.pageTitle = pageTitle
            adapter.pageName = pageName

            recommendList.adapter = adapter
        }
    }

    /**
     * Computes a URL resized to the given width, loads the image from it, and sets the view's
     * height through ViewLayoutUtils from that width and URL.
     */
    private fun loadImage(imageView: ImageView, url: String, width: Int) {
        // 重新修改业务查询链接
        ImageUrlUtils.resizeImageWidth(url, width).also { realUrl ->
            ImageLoadUtils.loadImage(imageView, ImageUrlUtils.resizeImageWidth(realUrl, width))
            //改变当前画面高度
            ViewLayoutUtils.applyHeightByRatio(imageView, width, realUrl)
        }
    }
}
