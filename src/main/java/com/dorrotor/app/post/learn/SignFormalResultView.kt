/*
 * A custom RelativeLayout that shows a sign-in result card: a baby profile with activity progress,
 * a title, tag and content block, an article image with a QR code, and three share buttons.
 * onFinishInflate looks up every child view and registers this view as the click listener for the
 * share buttons, so the bind methods must only run after inflation. bindResult fills the profile
 * from the statistics response, while bindSignInfo and bindArticle fill the text and images. Share
 * clicks are routed by view id to the optional resultListener.
 */
package com.dorrotor.app.post.learn

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.request.RequestOptions
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes
import com.dorrotor.base_lib.utils.ImageUtils
import com.ralvavan.niangaomama.R

import de.hdodenhof.circleimageview.CircleImageView

import media.glide.ImageLoader

import java.util.Locale

class SignFormalResultView: RelativeLayout, View.OnClickListener {
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Delegates to ImageUtils with fixed 150 and 150 dimensions, black dots and the app's
     * base_whiteF7 color. The result may be null and is passed straight to the image loader in
     * bindArticle.
     */
    fun createQrBitmap(qrContent: String?): Bitmap? {
        return ImageUtils.createQrCode(
            qrContent,
            150,
            150,
            "UTF-8",
            "H",
            "0",
            Color.BLACK,
            ContextCompat.getColor(context, R.color.base_whiteF7)
        )
    }

    /**
     * All lateinit views are assigned in onFinishInflate; calling a bind method before that throws
     * UninitializedPropertyAccessException.
     */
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
    private lateinit var tag  : TextView
    private lateinit var conetnt: TextView
    private lateinit var articleImg: ImageView
    private lateinit var articleQr: ImageView

    private lateinit var wxItem: LinearLayout
    private lateinit var pyItem: LinearLayout
    private lateinit var bcItem: LinearLayout

    /**
     * One callback for each of the three share items wired up in onFinishInflate.
     */
    public interface ShareListener {
        public fun onSaveClick()
        public fun onMomentsClick()
        public fun onWechatClick()
    }

    /**
     * When this is null, share clicks are silently ignored.
     */
    var resultListener: ShareListener? = null

    /**
     * A null response only hides the left container; the sign info and article views keep whatever
     * was bound before.
     */
    fun bindResult(res: EarlyTaskStatisticsRes?) {
        if (res == null) {
            leftContainer.visibility = INVISIBLE
        } else {
            leftContainer.visibility = VISIBLE
            // The placeholder shows while loading, and the fallback shows when babyHead is null.
            ImageLoader.with(this).load(res.babyHead).apply(
                RequestOptions()
                    .placeholder(R.drawable.base_learn_common_nico)
                    .fallback(R.drawable.base_learn_common_nico))
                .into(babyIcon)

            babyName.text = res.babyName
            babyDesc.text = String.format(Locale.CHINA, "%d月龄", res.monthPhase)
            // Zero or negative activityType hides the activity block. Type 1 is the 21-day streak,
            // type 2 is the 300-day goal, and any other positive type is the 100-day goal.
            if (res.activityType > 0) {
                activityInfoContainer.visibility = VISIBLE
                if (res.activityType == 1) {
                    activityDay.text = context.getString(R.string.post_day_21)
                    activityDesc.text = "天打卡"
                    // Integer percent with a cap, for example 7 days gives 7*100/21 = 33, and 21
                    // or more gives 100.
                    activityProgress.progress = if(res.taskTotalDays >= 21) 100 else res.taskTotalDays * 100/21
                    activityDayDesc.text = String.format(Locale.CHINA, "连续打卡%d天", res.taskTotalDays)
                }else {
                    activityDesc.text = "天陪娃"
                    activityDayDesc.text = String.format(Locale.CHINA, "累计打卡%d天", res.taskTotalDays)
                    if (res.activityType == 2) {
                        activityDay.text = context.getString(R.string.post_day_300)
                        // Dividing by 3 maps 300 days onto 0 to 100, for example 150 days gives
                        // 50.
                        activityProgress.progress = if(res.taskTotalDays >= 300) 100 else res.taskTotalDays / 3
                    } else {
                        activityDay.text = context.getString(R.string.post_day_100)
                        // For the 100-day goal the day count is already the percent, for example
                        // 42 days gives 42.
                        activityProgress.progress = if(res.taskTotalDays >= 100) 100 else res.taskTotalDays
                    }
                }
            }else {
                // INVISIBLE rather than GONE keeps the block's space, so the card layout does not
                // shift.
                activityInfoContainer.visibility = INVISIBLE
            }
        }
    }

    fun bindSignInfo(titleStr: String, tagStr: String, contentStr: String) {
        title.text = titleStr
        tag.text = tagStr
        conetnt.text = contentStr
    }

    /**
     * imageUrl may be null. The QR bitmap is built on the calling thread each time this is called,
     * before Glide receives it.
     */
    fun bindArticle(imageUrl: String?, qrLink: String) {
        ImageLoader.with(this).load(imageUrl).into(articleImg)
        ImageLoader.with(this).load(createQrBitmap(qrLink)).into(articleQr)
    }

    /**
     * A null view or any other id does nothing; each matching id fires exactly one listener
     * method.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.post_learn_sign_formal_result_share_wx) {
            resultListener?.onWechatClick()
        } else if (v?.id == R.id.post_learn_sign_formal_result_share_py) {
            resultListener?.onMomentsClick()
        } else if (v?.id == R.id.post_learn_sign_formal_result_share_bc) {
            resultListener?.onSaveClick()
        }
    }

    /**
     * Runs once after the XML children exist. All these ids must be present in the inflated layout
     * for the lateinit fields to hold real views.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        leftContainer =
            findViewById(R.id.post_learn_sign_formal_result_content_left)
        babyIcon =
            findViewById(R.id.post_learn_sign_formal_result_content_header)
        babyName =
            findViewById(R.id.post_learn_sign_formal_result_content_name)
        babyDesc =
            findViewById(R.id.post_learn_sign_formal_result_content_desc)
        activityInfoContainer =
            findViewById(R.id.post_learn_sign_formal_result_content_activity_container)
        activityDay =
            findViewById(R.id.post_learn_sign_formal_result_content_activity_day)
        activityDesc =
            findViewById(R.id.post_learn_sign_formal_result_content_activity_desc)
        activityProgress =
            findViewById(R.id.post_learn_sign_formal_result_content_activity_progress)
        activityDayDesc =
            findViewById(R.id.post_learn_sign_content_formal_sign_result_day_desc)

        title = findViewById(R.id.post_learn_sign_content_formal_sign_result_title)
        tag = findViewById(R.id.post_learn_sign_content_formal_sign_result_tag)
        conetnt = findViewById(R.id.post_learn_sign_content_formal_sign_result_content)
        articleImg =
            findViewById(R.id.post_learn_sign_content_formal_sign_result_img)
        articleQr = findViewById(R.id.post_learn_sign_content_formal_sign_result_qr)

        wxItem = findViewById(R.id.post_learn_sign_formal_result_share_wx)
        pyItem = findViewById(R.id.post_learn_sign_formal_result_share_py)
        bcItem = findViewById(R.id.post_learn_sign_formal_result_share_bc)

        // This view is the shared listener, so onClick tells the three items apart by their ids.
        wxItem.setOnClickListener(this)
        pyItem.setOnClickListener(this)
        bcItem.setOnClickListener(this)
    }
}
