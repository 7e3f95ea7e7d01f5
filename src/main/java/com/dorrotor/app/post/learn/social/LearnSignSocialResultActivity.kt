/*
 * Standalone result page for the route "/post/social/result". ARouter injects the image URL,
 * title, link and description, and initResultView builds the social result card with a QR code for
 * the link. The card's listener sends WeChat and Moments taps to shareCard with types 0 and 1, and
 * sends save taps to the gallery. Both paths first capture the content container into a bitmap
 * through applyResultWindow. The companion functions forward to instance methods: saving reports
 * its outcome in a toast, sharing hands a ShareImage to wxService, and ShareCallback ignores the
 * result.
 */
package com.dorrotor.app.post.learn.social

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.app.post.learn.base.LearnSignResultBaseView
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.DistLinkUtils
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import share.ShareImage
import kotlin.jvm.JvmField
import media.glide.ImageLoader

@Route(path = "/post/social/result")
class LearnSignSocialResultActivity : Activity() {

    /**
     * Assigned in initResultView. Reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseView: LearnSignResultBaseView

    @Autowired
    @JvmField
    var globalService: IGlobalService? = null

    @Autowired
    @JvmField
    var wxService: IWXService? = null

    /**
     * These route parameters are filled by inject in onCreate and stay empty strings when the
     * caller supplies none.
     */
    @Autowired
    @JvmField
    var imgUrl: String = ""

    @Autowired
    @JvmField
    var title: String = ""

    @Autowired
    @JvmField
    var link: String = ""

    @Autowired
    @JvmField
    var desc: String = ""




    /**
     * Draws the QR with black modules on the base_whiteF7 colour. The return type allows null,
     * which is passed on to ImageLoader unchanged.
     */
    fun createQrCode(text: String): Bitmap? {
        return ImageUtils.createQrCode(
            text,
            150,
            150,
            "UTF-8",
            "H",
            "0",
            Color.BLACK, ContextCompat.getColor(this, R.color.base_whiteF7)
        )
    }

    /**
     * Captures only the content container, not the whole window. Both saving and sharing use this
     * capture.
     */
    fun applyResultWindow(callback: ImageUtils.BitmapCallback) {
        val resultContentView: RelativeLayout =
            findViewById(R.id.post_learn_sign_result_base_content_container)

        ImageUtils.captureView(window, resultContentView, callback)
    }

    /**
     * Must run after setContentView, because every lookup here targets that layout.
     */
    fun initResultView() {
        baseView = findViewById(R.id.post_learn_sign_result_base)
        baseView.resultListener = resultListener
        baseView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val resultContentView: RelativeLayout =
            findViewById(R.id.post_learn_sign_result_base_content_container)
        val contentView: View = layoutInflater.inflate(
            R.layout.post_learn_sign_result_content_social,
            resultContentView,
            false
        )
        val videoIconIv: ImageView =
            contentView.findViewById(R.id.post_learn_sign_result_content_social_icon)
        val videoTitleTv: TextView =
            contentView.findViewById(R.id.post_learn_sign_result_content_social_title)
        val videoContentTv: TextView =
            contentView.findViewById(R.id.post_learn_sign_result_content_social_content)
        val videoQrIv: ImageView =
            contentView.findViewById(R.id.post_learn_sign_result_content_social_qr)
        ImageLoader.withView(videoIconIv).load(imgUrl)
            .into(videoIconIv)
        videoTitleTv.text = title
        videoContentTv.text = desc

        // The link is rewritten through DistLinkUtils only when globalService was injected.
        // Otherwise the link is encoded as given.
        var shareUrl = link
        globalService?.let {
            shareUrl = DistLinkUtils.buildDistUrl(it.isJoinDistribution
                ,shareUrl
                ,SessionHelper.getUserId())
        }
        ImageLoader.withView(videoQrIv)
            .load(createQrCode(shareUrl))
            .into(videoQrIv)

        // The inflated content is appended to baseView's own contentContainer.
        baseView.contentContainer.addView(contentView)
    }


    /**
     * 点击事件监听
     */
    private val resultListener: LearnSignResultBaseView.ResultListener =
        object : LearnSignResultBaseView.ResultListener {
            // The type 0 used here and the 1 used for Moments are passed unchanged to
            // wxService.shareBitmap.
            override fun onWechatShare() {
                onShareAction(this@LearnSignSocialResultActivity, 0)
            }

            override fun onMomentsShare() {
                onShareAction(this@LearnSignSocialResultActivity, 1)
            }

            // The captured bitmap may be null. The return value of saveBitmapToGallery alone
            // decides which toast appears.
            override fun onSaveAlbum() {
                applyResultStatic(this@LearnSignSocialResultActivity) { bitmap: Bitmap? ->
                    saveBitmap(
                        this@LearnSignSocialResultActivity,
                        bitmap
                    )
                }
            }

            // The isFinishing check keeps a repeated back tap from calling finish again.
            override fun onBack() {
                if (!isFinishing) {
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before initResultView, so the route fields and services are set when the
        // card is filled in.
        ARouter.getInstance().inject(this)

        setContentView(R.layout.post_activity_learn_sign_result_social)

        initResultView()
    }

    fun shareCard(shareType: Int) {
        applyResultStatic(
            this@LearnSignSocialResultActivity
        ) { bitmap: Bitmap? ->
            shareBitmap(
                this@LearnSignSocialResultActivity,
                shareType,
                bitmap
            )
        }
    }

    /**
     * These helpers take the activity as an explicit argument and hold no state of their own.
     */
    companion object {
        private fun applyResultStatic(
            activity: LearnSignSocialResultActivity,
            callback: ImageUtils.BitmapCallback
        ) {
            activity.applyResultWindow(callback)
        }

        private fun onShareAction(activity: LearnSignSocialResultActivity, shareType: Int) {
            activity.shareCard(shareType)
        }

        private fun saveBitmap(
            activity: LearnSignSocialResultActivity,
            bitmap: Bitmap?
        ) {
            // On a true result the toast reads "保存成功", otherwise "保存失败".
            if (ImageUtils.saveBitmapToGallery(activity, bitmap)) {
                ToastUtils.showToast("保存成功")
            } else {
                ToastUtils.showToast("保存失败")
            }
        }

        private fun shareBitmap(
            activity: LearnSignSocialResultActivity,
            shareType: Int,
            bitmap: Bitmap?
        ) {
            val image = ShareImage(bitmap)
            // If wxService was not injected, nothing is shared and the user gets no message.
            activity.wxService?.shareBitmap(shareType, image, ShareCallback())

        }
    }

    /**
     * 微信分享完成后回调
     */
    class ShareCallback : IWXService.ShareCallback {
        /**
         * Both callbacks are empty, so the share outcome produces no feedback.
         */
        override fun onShareSuccess() {
        }

        override fun onShareFail(errorMessage: String?) {
        }
    }
}
