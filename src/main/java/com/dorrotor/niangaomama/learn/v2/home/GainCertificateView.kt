/*
 * Shows a certificate card with a child's name, a text and a date. The user can close it, save it
 * to the gallery, or open a share panel with two targets. Child views are bound in
 * onFinishInflate, so the setters work only after the layout is inflated. Saving and both share
 * targets capture the certificate container as a bitmap through the hosting Activity's window. The
 * save path writes the bitmap to the gallery itself, while the share targets pass it to the
 * listener. Close, save and both share targets hide the view and call onClosed, and every click is
 * also reported to the analytics helper.
 */
package com.dorrotor.niangaomama.learn.v2.home

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import tracker.AnalyticsTracker

class GainCertificateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * These lateinit fields stay unset until onFinishInflate, so calling a setter before then
     * throws.
     */
    private lateinit var closeZone: FrameLayout
    private lateinit var certificate: RelativeLayout
    private lateinit var babyName: TextView
    private lateinit var content: TextView
    private lateinit var saveImg: TextView
    private lateinit var shareImg: TextView
    private lateinit var timeText: TextView

    /**
     * A hidden share panel that the share button reveals; its two children are the actual share
     * targets.
     */
    private lateinit var shareOperate: RelativeLayout
    private lateinit var shareWx: LinearLayout
    private lateinit var sharePy: LinearLayout

    /**
     * Optional. When it is null, the share targets skip the capture entirely but still hide the
     * view.
     */
    var listener: CertificateListener? = null

    /**
     * Only the certificate container is captured, not the close and action buttons around it.
     * Without an Activity context the callback is never called, and only a failure toast appears.
     */
    fun captureCertificate(callback: ImageUtils.BitmapCallback) {
        if (context is Activity) {
            val window = (context as Activity).window
            ImageUtils.captureView(window, certificate, callback)
        } else {
            ToastUtils.showDefaultToast("保存图片失败")
        }
    }

    /**
     * Reports success or failure with a toast. The listener is not given the saved bitmap.
     */
    fun saveCertificate() {
        captureCertificate { bitmap ->
            if (ImageUtils.saveBitmapToGallery(context, bitmap)) {
                ToastUtils.showDefaultToast("保存图片成功")
            } else {
                ToastUtils.showDefaultToast("保存图片失败")
            }
        }
    }

    interface CertificateListener {
        fun onClosed()

        fun onShareBitmapReady(bitmap: Bitmap)
        fun onSaveBitmapReady(bitmap: Bitmap)
    }

    fun setBabyName(name: String) {
        babyName.setText(name)
    }

    fun setContent(desc: String) {
        content.setText(desc)
    }

    fun setTime(date:String){
        timeText.setText(date)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            // Closing hides the whole view, not just the share panel.
            R.id.learn_land_certificate_share_close_container -> {
                setVisibility(GONE)
                if (listener != null) {
                    listener!!.onClosed()
                }
            }

            R.id.learn_gain_certificate_save -> {
                saveCertificate()
                setVisibility(GONE)
                if (listener != null) {
                    listener!!.onClosed()
                }
            }

            R.id.learn_gain_certificate_share -> {
                AnalyticsTracker.context.trackPopupClick("早教入学证书弹窗", "分享")
                // Only reveals the panel. The chosen target is handled by the two branches below.
                shareOperate.setVisibility(VISIBLE)
            }

            R.id.learn_gain_certificate_share_wx -> {
                if (listener != null) {
                    // Here the captured bitmap goes to onSaveBitmapReady. The tracking below
                    // records a popup click and then a share on the WeChat share channel.
                    captureCertificate(ImageUtils.BitmapCallback { bitmap ->
                        listener?.onSaveBitmapReady(
                            bitmap
                        )
                    })
                }

                setVisibility(GONE)
                if (listener != null) {
                    listener!!.onClosed()
                }

                AnalyticsTracker.context.trackPopupClick("早教入学证书弹窗", "保存相册")
                AnalyticsTracker.context.trackShare(
                    AnalyticsTracker.context.getPageName(),
                    AnalyticsTracker.context.getPageTitle(),
                    "",
                    AnalyticsTracker.context.getWechatShareChannel()
                )
            }

            R.id.learn_gain_certificate_share_py -> {
                if (listener != null) {
                    // This target hands the bitmap to onShareBitmapReady. It records a share on
                    // the moments channel but no popup click event.
                    captureCertificate(ImageUtils.BitmapCallback { bitmap ->
                        listener?.onShareBitmapReady(
                            bitmap
                        )
                    })
                }

                setVisibility(GONE)
                if (listener != null) {
                    listener!!.onClosed()
                }

                AnalyticsTracker.context.trackShare(
                    AnalyticsTracker.context.getPageName(),
                    AnalyticsTracker.context.getPageTitle(),
                    "",
                    AnalyticsTracker.context.getMomentsShareChannel()
                )
            }
        }

        // Runs for every click, including ids that no branch matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Runs once the XML children exist. It binds every lateinit field and routes the five
     * clickable views to onClick.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        closeZone = findViewById(R.id.learn_land_certificate_share_close_container)
        certificate = findViewById(R.id.learn_gain_certificate_container)
        babyName = findViewById(R.id.learn_gain_certificate_baby_name)
        content = findViewById(R.id.learn_gain_certificate_content)
        saveImg = findViewById(R.id.learn_gain_certificate_save)
        shareImg = findViewById(R.id.learn_gain_certificate_share)
        timeText = findViewById(R.id.learn_gain_certificate_time)
        shareOperate = findViewById(R.id.learn_gain_certificate_share_container)
        shareWx = findViewById(R.id.learn_gain_certificate_share_wx)
        sharePy = findViewById(R.id.learn_gain_certificate_share_py)

        closeZone.setOnClickListener(this)
        saveImg.setOnClickListener(this)
        shareImg.setOnClickListener(this)
        shareWx.setOnClickListener(this)
        sharePy.setOnClickListener(this)
    }
}
