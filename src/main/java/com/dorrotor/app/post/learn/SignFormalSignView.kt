/*
 * Implements a check-in posting form as a RelativeLayout: it shows a baby profile with activity
 * progress, a title and target, a text editor capped at 2000 characters, and a horizontal image
 * strip. onFinishInflate binds every child view and builds the image adapter from
 * PostReleaseManager's current params. The other methods use those lateinit fields, so they must
 * run only after inflation. Taps on the add-image item and on submit go to signListener. Before a
 * submit is forwarded, the trimmed editor text is written into the same shared current params
 * object.
 */
package com.dorrotor.app.post.learn

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dorrotor.app.post.learn.recycler.SignImgAdapter
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.widget.span.NgmmSpanEditText
import com.ralvavan.niangaomama.R
import app.text.MaxLengthInputFilter
import de.hdodenhof.circleimageview.CircleImageView
import media.glide.ImageLoader
import java.util.Locale

class SignFormalSignView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var leftContainer: LinearLayout
    private lateinit var babyIcon: CircleImageView
    private lateinit var babyName: TextView
    private lateinit var babyDesc: TextView

    private lateinit var activityInfoContainer: RelativeLayout
    private lateinit var activityDay: TextView
    private lateinit var activityDesc: TextView
    private lateinit var activityProgress: ProgressBar
    private lateinit var activityDayDesc: TextView

    private lateinit var title: TextView
    private lateinit var target: TextView
    private lateinit var contentEdit: NgmmSpanEditText
    private lateinit var imgRecycler: RecyclerView

    private lateinit var submitText: TextView

    private lateinit var imageAdapter: SignImgAdapter

    /**
     * Used both as the input filter's length cap and as the limit for the typed-character hint, so
     * the two always agree.
     */
    private val max: Int = 2000

    /**
     * Stays null until the host sets it; while it is null, add-image and submit taps are silently
     * dropped.
     */
    var signListener: SignListener? = null


    @SuppressLint("NotifyDataSetChanged")
    fun refreshImages() {
        // The adapter is pointed at the list held by the shared post params, so images added
        // elsewhere appear once the host calls this method.
        val currentParams = PostReleaseManager.getCurrentParams()
        imageAdapter.postImgList = currentParams.postImageList
        imageAdapter.notifyDataSetChanged()
    }

    fun showEarlyTaskStatistics(earlyTaskStatistics: EarlyTaskStatisticsRes?) {
        if (earlyTaskStatistics == null) {
            // INVISIBLE rather than GONE keeps the left column's space, so the layout does not
            // shift when statistics are missing.
            leftContainer.visibility = View.INVISIBLE
            return
        }

        leftContainer.visibility = View.VISIBLE
        ImageLoader.with(this)
            .load(earlyTaskStatistics.babyHead)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.base_learn_common_nico)
                    .fallback(R.drawable.base_learn_common_nico)
            )
            .into(babyIcon)

        babyName.text = earlyTaskStatistics.babyName
        babyDesc.text = String.format(Locale.CHINA, "%d月龄", earlyTaskStatistics.monthPhase)

        // An activityType of zero or below hides the progress block; type 1 is a 21-day streak,
        // type 2 a 300-day total, and any other positive type a 100-day total.
        if (earlyTaskStatistics.activityType > 0) {
            activityInfoContainer.visibility = View.VISIBLE
            if (earlyTaskStatistics.activityType == 1) {
                activityDay.text = context.getString(R.string.post_day_21)
                activityDesc.text = "天打卡"
                if (earlyTaskStatistics.taskTotalDays >= 21) {
                    // This always evaluates to 100, so a streak of 21 days or more shows a full
                    // bar.
                    activityProgress.progress = 21 * 100 / 21
                } else {
                    // Integer division scales the days to a percentage; for example, 10 days gives
                    // 1000 / 21 = 47.
                    activityProgress.progress = earlyTaskStatistics.taskTotalDays * 100 / 21
                }
                activityDayDesc.text = String.format(
                    Locale.CHINA,
                    "连续打卡%d天",
                    earlyTaskStatistics.taskTotalDays
                )
            } else {
                activityDesc.text = "天陪娃"
                activityDayDesc.text = String.format(
                    Locale.CHINA,
                    "累计打卡%d天",
                    earlyTaskStatistics.taskTotalDays
                )

                if (earlyTaskStatistics.activityType == 2) {
                    activityDay.text = context.getString(R.string.post_day_300)
                    if (earlyTaskStatistics.taskTotalDays >= 300) {
                        activityProgress.progress = 100
                    } else {
                        // Dividing by 3 maps 300 days to 100 percent; 150 days gives 50, and 2
                        // days rounds down to 0.
                        activityProgress.progress =
                            earlyTaskStatistics.taskTotalDays / 3
                    }
                } else {
                    activityDay.text = context.getString(R.string.post_day_100)

                    if (earlyTaskStatistics.taskTotalDays >= 100) {
                        activityProgress.progress = 100
                    } else {
                        // On the 100-day scale the day count already equals the percentage, so it
                        // is used as is.
                        activityProgress.progress =
                            earlyTaskStatistics.taskTotalDays
                    }
                }
            }
        } else {
            activityInfoContainer.visibility = View.INVISIBLE
        }
    }

    fun setTitleAndTarget(titleStr: String, targetStr: String) {
        this.title.text = titleStr
        this.target.text = targetStr
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        leftContainer = findViewById(R.id.post_learn_sign_formal_sign_left)
        babyIcon = findViewById(R.id.post_learn_sign_formal_sign_icon)
        babyName = findViewById(R.id.post_learn_sign_formal_sign_name)
        babyDesc = findViewById(R.id.post_learn_sign_formal_sign_desc)

        activityInfoContainer = findViewById(R.id.post_learn_sign_formal_sign_left_bottom)
        activityDay = findViewById(R.id.post_learn_sign_formal_sign_activity_day)
        activityDesc = findViewById(R.id.post_learn_sign_formal_sign_activity_desc)
        activityProgress = findViewById(R.id.post_learn_sign_formal_sign_activity_progress)
        activityDayDesc = findViewById(R.id.post_learn_sign_formal_sign_activity_day_desc)

        title = findViewById(R.id.post_learn_sign_formal_sign_title)
        target = findViewById(R.id.post_learn_sign_formal_sign_target)
        contentEdit = findViewById(R.id.post_learn_sign_formal_edit)
        imgRecycler = findViewById(R.id.post_learn_sign_formal_img_recycler)
        submitText = findViewById(R.id.post_learn_sign_formal_sign_submit)

        // The view handles its own clicks, and only the submit button is registered for them.
        submitText.setOnClickListener(this)

        //最大长度
        contentEdit.filters = arrayOf<InputFilter>(MaxLengthInputFilter(max))
        //已输入字数提示
        contentEdit.setMaxTextSize(max)
        //焦点
        contentEdit.isFocusable = true
        contentEdit.isFocusableInTouchMode = true
        contentEdit.requestFocus()
        // Moves the cursor to the end of any existing text, so typing appends instead of inserting
        // at the start.
        contentEdit.text?.let { contentEdit.setSelection(it.length) }


        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        imgRecycler.layoutManager = linearLayoutManager

        // The adapter is built once, around the list held by the current post params;
        // refreshImages later swaps in whatever list those params hold at that time.
        val currentParams = PostReleaseManager.getCurrentParams()
        imageAdapter = SignImgAdapter(context, currentParams.postImageList)
        imageAdapter.setFunClickListener(object : SignImgAdapter.AddClickListener {
            override fun onAddClick() {
                signListener?.onAddImageClick()
            }
        })
        imgRecycler.adapter = imageAdapter
    }

    /**
     * -1 marks that no submit has been accepted yet, so the first tap always goes through.
     */
    private var lastClickTime: Long = -1
    override fun onClick(v: View?) {
        if (v?.id == R.id.post_learn_sign_formal_sign_submit) {
            if (lastClickTime < 0) {
                lastClickTime = System.currentTimeMillis()
                val currentParams = PostReleaseManager.getCurrentParams()
                currentParams.postContent = contentEdit.text.toString().trim()
                signListener?.onSubmitClick()
            } else {
                // ignore repeated taps within 600 ms
                val currentTime = System.currentTimeMillis()
                // A tap is accepted only if more than 600 ms have passed since the last accepted
                // tap; ignored taps do not reset the timer. For example, with taps at 0, 500 and
                // 700 ms, the first and third are accepted.
                if (currentTime - lastClickTime > 600) {
                    lastClickTime = currentTime
                    // The content is read again on each accepted tap, so edits made between taps
                    // reach the shared params before the listener runs.
                    val currentParams = PostReleaseManager.getCurrentParams()
                    currentParams.postContent = contentEdit.text.toString().trim()
                    signListener?.onSubmitClick()
                }
            }
        }
    }

    /**
     * The host implements this to open the image picker and to run the actual submission, which
     * reads postContent from PostReleaseManager's current params.
     */
    interface SignListener {
        fun onAddImageClick()
        fun onSubmitClick()
    }
}
