/*
 * Screen for writing a formal learning sign-in post, built on LearnSignBaseActivity. initView puts
 * the formal input layout into the base's contentContainer and hands the edit box and image list
 * back to the base. onCreate injects the ARouter services, binds the sign-info bar views and
 * passes wxService on. showEmpty fills that bar from the statistics held by mPresenter.
 * showProgress builds a separate result page from the same statistics plus the course, text, cover
 * and a share QR code, and captureContent snapshots that page. The first back press opens a rate
 * popup, or finishes at once when the presenter is not playing, and later presses go to the base.
 */
package com.dorrotor.app.post.learn.formal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.dorrotor.app.post.learn.base.LearnSignBaseActivity
import com.dorrotor.app.post.learn.base.LearnSignResultBaseView
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.DistLinkUtils
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.widget.span.NgmmSpanEditText
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import task.early.EarlyTaskView
import task.early.EarlyTaskModel
import de.hdodenhof.circleimageview.CircleImageView
import media.glide.ImageLoader
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.util.Locale
import kotlin.jvm.JvmField
import app.player.MediaControl

/**
 * ARouter opens this activity for this path.
 */
@Route(path = "/post/learn/formal")
class LearnSignFormalActivity : LearnSignBaseActivity(), EarlyTaskView {

    /**
     * Set by the generated syringe during onCreate and then handed to setWxService.
     */
    @Autowired
    @JvmField
    var wxService: IWXService? = null

    /**
     * Only showProgress reads this, and while it is null the QR link stays the plain share URL.
     */
    @Autowired
    @JvmField
    var globalService: IGlobalService? = null

    //打卡信息栏
    lateinit var infoContainer: LinearLayout

    //头像
    lateinit var infoIcon: CircleImageView

    //名称
    lateinit var infoName: EmojiconTextView

    //月龄
    lateinit var infoDesc: TextView

    //日历
    lateinit var calendarContainer: RelativeLayout

    //打卡天数
    lateinit var infoActivityDay: TextView

    //活动名称
    lateinit var infoActivityName: TextView

    //已打卡天数
    lateinit var infoSignDay: TextView

    //课程标题
    lateinit var courseTitleText: TextView

    //课程目标
    lateinit var courseDescText: TextView

    //打卡进度条
    lateinit var signInfoProgress: ProgressBar

    /**
     * Both head-image loads share these options: the placeholder shows while loading and also when
     * the URL passed in is null.
     */
    var requestOptions: RequestOptions = RequestOptions()
            .placeholder(R.drawable.base_learn_common_nico)
            .fallback(R.drawable.base_learn_common_nico)

    //点赞弹窗
    var rateView: View? = null
    //弹窗标志位，只能弹出一次
    var rateShown = false
    //头像地址
    var headUrl: String = ""

    /**
     * Inflates with attachToRoot false and then adds the view, so it gets contentContainer's
     * layout params. onResume reads contentEdit, so the assignment must have happened by then.
     */
    override fun initView() {
        val view = LayoutInflater.from(this).inflate(R.layout.post_learn_sign_content_formal, contentContainer, false)
        contentContainer.addView(view)

        //输入框
        val contentEdit = findViewById<NgmmSpanEditText>(R.id.post_learn_sign_content_formal_content_edit)
        this.contentEdit = contentEdit

        //图片列表
        val imgList = findViewById<RecyclerView>(R.id.post_learn_sign_content_formal_img_list)
        imgRecycler = imgList
    }

    /**
     * showEmpty, showProgress and the rate handlers cast mPresenter to EarlyTaskModel, so the
     * presenter stored there must implement it.
     */
    override fun createPresenter(): MediaControl {
        return LearnSignPresenter(this)
    }

    /**
     * The container looked up here belongs to the result page, so there is only something to
     * capture after showProgress has added it.
     */
    override fun captureContent(result: ImageUtils.BitmapCallback) {
        val resultContentContainer = findViewById<RelativeLayout>(R.id.post_learn_sign_result_base_content_container)
        ImageUtils.captureView(window, resultContentContainer, result)
    }

    /**
     * rateShown is set before showRateView runs. Because of this, the second press always reaches
     * super.onBackClick, even when showRateView finished instead of showing the popup.
     */
    override fun onBackClick() {
        //首次返回先弹出点赞弹窗
        if (!rateShown) {
            rateShown = true
            showRateView()
        } else {
            super.onBackClick()
        }
    }

    /**
     * On success only the popup view is hidden and rateContainer keeps its visibility. On failure
     * the message is shown as a toast.
     */
    override fun showResult(isSuccess: Boolean, message: String) {
        //更新页面状态
        if (isSuccess) {
            rateView?.setVisibility(View.GONE)
        } else {
            ToastUtils2.showDefaultToast(message)
        }
    }

    /**
     * Hides the whole rate container, not just the popup inside it.
     */
    override fun onTaskDone() {
        rateContainer.setVisibility(View.GONE)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setWxService, otherwise wxService would still be null when passed on.
        ARouter.getInstance().inject(this)
        //绑定打卡信息栏视图
        bindSignInfoViews()
        //绑定微信服务
        setWxService(wxService)
    }

    /**
     * Puts the cursor after any existing text, for example "abc" gives setSelection(3). The null
     * check covers an edit box whose text is null.
     */
    public override fun onResume() {
        super.onResume()
        //聚焦编辑框并将光标移至末尾
        val content = contentEdit
        content.requestFocus()
        val text = contentEdit.text
        if (text != null) {
            content.setSelection(text.length)
        }
    }

    /**
     * The result page is assembled in a detached view and only attached to resultContainer at the
     * end. The result view, its content container and both containers must exist in the inflated
     * layouts.
     */
    override fun showProgress(title: String, content: String, cover: String?, userPostId: Long) {
        //显示结果容器
        resultContainer.setVisibility(View.VISIBLE)

        //结果页基础样式
        val resultView = getLayoutInflater().inflate(R.layout.post_learn_sign_result_base, resultContainer, false) as LearnSignResultBaseView
        resultView.resultListener = resultListener
        // The empty handler takes taps on the result page so they do not reach the views beneath
        // it.
        resultView.setOnClickListener(this::onResultViewClicked)

        // Inflated against resultView.contentContainer only to get layout params. It is attached
        // further down, after it is filled.
        val contentView = getLayoutInflater().inflate(R.layout.post_learn_sign_result_content_formal, resultView.contentContainer, false)
        val signInfo = contentView.findViewById<LinearLayout>(R.id.post_learn_sign_result_content_formal_sign_info)
        val head = contentView.findViewById<ImageView>(R.id.post_learn_sign_result_content_formal_sign_info_head)
        val name = contentView.findViewById<TextView>(R.id.post_learn_sign_result_content_formal_sign_info_name)
        val phase = contentView.findViewById<TextView>(R.id.post_learn_sign_result_content_formal_sign_info_phase)
        val calendarContainer = contentView.findViewById<RelativeLayout>(R.id.post_learn_sign_content_formal_sign_info_calendar_container)
        val days = contentView.findViewById<TextView>(R.id.post_learn_sign_result_content_formal_sign_info_days)
        val content1 = contentView.findViewById<TextView>(R.id.post_learn_sign_result_content_formal_sign_info_desc)
        val content2 = contentView.findViewById<TextView>(R.id.post_learn_sign_result_content_formal_sign_info_desc_2)
        val titleText = contentView.findViewById<TextView>(R.id.post_learn_sign_result_content_formal_content_title)
        val target = contentView.findViewById<TextView>(R.id.post_learn_sign_result_content_formal_content_target)
        val contentText = contentView.findViewById<TextView>(R.id.post_learn_sign_result_content_formal_content_text)
        val img = contentView.findViewById<ImageView>(R.id.post_learn_sign_result_content_formal_img)
        val qr = contentView.findViewById<ImageView>(R.id.post_learn_sign_result_content_formal_qr)
        val progress = contentView.findViewById<ProgressBar>(R.id.post_learn_sign_content_formal_sign_info_progress)

        //打卡信息栏
        val taskStat: EarlyTaskStatisticsRes? = (mPresenter as EarlyTaskModel).getStatistics()
        // Without statistics the info bar is INVISIBLE, so it keeps its space. The course title,
        // target and sign-in text are then left unset.
        if (taskStat == null) {
            signInfo.setVisibility(View.INVISIBLE)
        } else {
            signInfo.setVisibility(View.VISIBLE)
            // Uses taskStat.babyHead, as showEmpty does; a null URL falls back to the
            // placeholder.
            ImageLoader.with(this).load(taskStat.babyHead).apply(requestOptions).into(head)

            name.setText(taskStat.babyName)
            // For example, a monthPhase of 8 gives "8月龄".
            phase.setText(String.format(Locale.CHINA, "%d月龄", taskStat.monthPhase))
            //打卡天数、名称显示判断逻辑
            if (taskStat.activityType > 0) {
                calendarContainer.setVisibility(View.VISIBLE)
                if (taskStat.activityType == 1) {
                    days.setText(getString(R.string.post_day_21))
                    content1.setText("天打卡")
                    content2.setText(String.format(Locale.CHINA, "连续打卡%d天", taskStat.taskTotalDays))
                    if (taskStat.taskTotalDays >= 21) {
                        progress.setProgress(100)
                    } else {
                        // Integer division rounds down: 10 days gives 1000 / 21 = 47.
                        progress.setProgress(taskStat.taskTotalDays * 100 / 21)
                    }
                } else {
                    content1.setText("天陪娃")
                    content2.setText(String.format(Locale.CHINA, "累计打卡%d天", taskStat.taskTotalDays))
                    if (taskStat.activityType == 2) {
                        days.setText(getString(R.string.post_day_300))
                        if (taskStat.taskTotalDays >= 300) {
                            progress.setProgress(100)
                        } else {
                            // With 300 days, one percent is three days, so 150 days gives 50 and
                            // 299 gives 99.
                            progress.setProgress(taskStat.taskTotalDays / 3)
                        }
                    } else {
                        days.setText(getString(R.string.post_day_100))
                        if (taskStat.taskTotalDays >= 100) {
                            progress.setProgress(100)
                        } else {
                            // For the 100-day plan the day count is already the percentage, so 45
                            // days gives 45.
                            progress.setProgress(taskStat.taskTotalDays)
                        }
                    }
                }
            } else {
                // A type of zero or below hides the calendar but keeps its space.
                calendarContainer.setVisibility(View.INVISIBLE)
            }


            //课程标题
            titleText.setText(PostReleaseManager.getCurrentParams().courseTitle)
            //课程目标
            target.setText(PostReleaseManager.getCurrentParams().ability)
            //打卡内容
            contentText.setText(content)
        }
        //课程封面图
        ImageLoader.with(this).load(cover).into(img)

        //帖子分享二维码，参与分销时链接带上用户id
        var qrLink = ApiUrls.appPostShareUrl(userPostId)
        // A local copy lets the mutable nullable field be smart-cast for the call below.
        val globalService = this.globalService
        if (globalService != null) {
            // The URL returned replaces the plain share link, using the distribution flag and the
            // stored user id.
            qrLink = DistLinkUtils.buildDistUrl(globalService.isJoinDistribution(), qrLink, UserPrefs.getUserId())
        }
        // The QR bitmap comes from createQrBitmap and is loaded into the image view through the
        // same ImageLoader.
        ImageLoader.with(this).load(createQrBitmap(qrLink)).into(qr)

        //添加结果页主容器
        resultView.contentContainer.addView(contentView)
        //添加结果视图至结果容器中
        resultContainer.addView(resultView)
    }

    /**
     * Sets every lateinit info-bar field that showEmpty writes to, so this must run before
     * showEmpty. onCreate calls it right after super.onCreate and inject. The course title and
     * target are set once here and not refreshed.
     */
    fun bindSignInfoViews() {
        //根据id找到打卡信息栏中的各视图
        infoContainer = findViewById(R.id.post_learn_sign_result_content_formal_sign_info)
        infoIcon = findViewById(R.id.post_learn_sign_content_formal_sign_info_head)
        infoName = findViewById(R.id.post_learn_sign_content_formal_sign_info_name)
        infoDesc = findViewById(R.id.post_learn_sign_content_formal_sign_info_phase)
        calendarContainer = findViewById(R.id.post_learn_sign_content_formal_sign_info_calendar_container)
        infoActivityDay = findViewById(R.id.post_learn_sign_content_formal_sign_info_days)
        infoActivityName = findViewById(R.id.post_learn_sign_content_formal_sign_info_date_desc)
        infoSignDay = findViewById(R.id.post_learn_sign_content_formal_sign_info_desc_2)
        courseTitleText = findViewById(R.id.post_learn_sign_content_formal_content_title)
        courseDescText = findViewById(R.id.post_learn_sign_content_formal_content_target)
        signInfoProgress = findViewById(R.id.post_learn_sign_content_formal_sign_info_progress)

        //给课程标题和课程目标赋值
        courseTitleText.setText(PostReleaseManager.getCurrentParams().courseTitle)
        courseDescText.setText(PostReleaseManager.getCurrentParams().ability)
    }


    /**
     * Same layout logic and progress arithmetic as the info bar in showProgress, but written into
     * the views bound by bindSignInfoViews.
     */
    override fun showEmpty() {
        //获取打卡统计数据
        val taskStat: EarlyTaskStatisticsRes? = (mPresenter as EarlyTaskModel).getStatistics()
        //数据为空则隐藏
        if (taskStat == null) {
            // INVISIBLE keeps the bar's space in the layout.
            infoContainer.setVisibility(View.INVISIBLE)
        } else {
            infoContainer.setVisibility(View.VISIBLE)
            //设置头像、名字
            val builder = ImageLoader.with(this).load(taskStat.babyHead).apply(requestOptions)
            builder.into(infoIcon)
            infoName.setText(taskStat.babyName)
            //设置月龄
            infoDesc.setText(String.format(Locale.CHINA, "%d月龄", taskStat.monthPhase))
            //打卡天数、名称显示判断逻辑
            if (taskStat.activityType > 0) {
                calendarContainer.setVisibility(View.VISIBLE)
                // Type 1 is the 21-day plan, for example 10 days gives 47 and 21 or more gives
                // 100.
                if (taskStat.activityType == 1) {
                    infoActivityDay.setText(getString(R.string.post_day_21))
                    infoActivityName.setText("天打卡")
                    infoSignDay.setText(String.format(Locale.CHINA, "连续打卡%d天", taskStat.taskTotalDays))
                    if (taskStat.taskTotalDays >= 21) {
                        signInfoProgress.setProgress(100)
                    } else {
                        signInfoProgress.setProgress(taskStat.taskTotalDays * 100 / 21)
                    }
                } else {
                    infoActivityName.setText("天陪娃")
                    infoSignDay.setText(String.format(Locale.CHINA, "累计打卡%d天", taskStat.taskTotalDays))
                    // Type 2 is the 300-day plan and uses days / 3. Every other positive type uses
                    // the day count directly.
                    if (taskStat.activityType == 2) {
                        infoActivityDay.setText(getString(R.string.post_day_300))
                        if (taskStat.taskTotalDays >= 300) {
                            signInfoProgress.setProgress(100)
                        } else {
                            signInfoProgress.setProgress(taskStat.taskTotalDays / 3)
                        }
                    } else {
                        infoActivityDay.setText(getString(R.string.post_day_100))
                        if (taskStat.taskTotalDays >= 100) {
                            signInfoProgress.setProgress(100)
                        } else {
                            signInfoProgress.setProgress(taskStat.taskTotalDays)
                        }
                    }
                }
            } else {
                calendarContainer.setVisibility(View.INVISIBLE)
            }
        }
    }

    //展示点赞弹窗
    fun showRateView() {
        // The popup appears only while mPresenter.isPlaying() returns true. Otherwise the first
        // back press simply closes the screen.
        if (mPresenter.isPlaying()) {
            rateContainer.setVisibility(View.VISIBLE)
            // Kept in rateView so showResult can hide it later. It is added to rateContainer after
            // its listeners are set.
            rateView = LayoutInflater.from(this).inflate(R.layout.post_learn_sign_rate, rateContainer, false)
            rateView?.let { view ->
                val like = view.findViewById<View>(R.id.post_learn_sign_rate_like_container)
                val feedback = view.findViewById<View>(R.id.post_learn_sign_rate_feedback_container)
                val close = view.findViewById<View>(R.id.post_learn_sign_rate_close_container)
                like.setOnClickListener(this::onLikeClicked)
                feedback.setOnClickListener(this::onFeedbackClicked)
                close.setOnClickListener(this::onCloseClicked)
                // The empty background handler takes taps so they do not fall through to the page
                // below the popup.
                view.setOnClickListener(this::onRateViewClicked)
            }
            rateContainer.addView(rateView)
        } else {
            finish()
        }
    }

    //点赞按钮点击事件
    fun onLikeClicked(view: View) {
        (mPresenter as EarlyTaskModel).refresh()
        // Refreshes the task statistics first, then leaves through the base's finishIfRunning.
        finishIfRunning()

    }

    //反馈按钮点击事件
    fun onFeedbackClicked(view: View) {
        (mPresenter as EarlyTaskModel).onTaskDone()
        // Reports the task as done to the model before leaving.
        finishIfRunning()
    }

    //关闭按钮点击事件
    fun onCloseClicked(view: View) {
        // Hides the popup container and then leaves the same way as the other two buttons.
        rateContainer.setVisibility(View.GONE)
        finishIfRunning()
    }

    //点赞弹窗背景点击事件，仅拦截点击
    fun onRateViewClicked(view: View) {
    }


    //结果页样式点击事件，仅拦截点击
    fun onResultViewClicked(view: View) {

    }

}
