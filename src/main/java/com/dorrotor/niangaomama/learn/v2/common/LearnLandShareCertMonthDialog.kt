/*
 * Shows a full-screen poster bitmap that the user can share through the injected wxService or save
 * to the gallery. The caller supplies the image with setPosterBitmap before the dialog is shown,
 * because initViews places posterBitmap into ivPoster only during onCreate. Each share and the
 * save action get their bitmap from capturePoster. capturePoster returns the cached posterBitmap
 * when there is one; otherwise it captures ivPoster and caches the result.
 */
package com.dorrotor.niangaomama.learn.v2.common

import tracker.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.ralvavan.niangaomama.R
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.learn.LearnLandShareItemView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.JvmField
import share.ShareImage

class LearnLandShareCertMonthDialog(context: Context, private val certificateBean: EarlyCertificateBean?) :
    Dialog(context, R.style.BaseFullScreenDialog), View.OnClickListener {

    @JvmField
    @Autowired
    var wxService: IWXService? = null

    private lateinit var shareItems: LearnLandShareItemView
    private lateinit var ivClose: ImageView
    private lateinit var ivPoster: ImageView
    /**
     * Holds both the image supplied by the caller and the cache that capturePoster fills. Once it
     * is non-null, ivPoster is never captured again.
     */
    private var posterBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.learn_land_certificate_share_month_medal)

        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initViews()
    }

    private fun initViews() {
        shareItems = findViewById(R.id.base_learn_land_share_items_container)
        ivClose = findViewById(R.id.iv_close)
        ivPoster = findViewById(R.id.iv_poster)
        // If this is null, ivPoster stays empty. A later setPosterBitmap call does not update the
        // view.
        ivPoster.setImageBitmap(posterBitmap)

        shareItems.initViews()
        shareItems.clickListener = (object : LearnLandShareItemView.ShareActionListener {
            override fun shareToRedPacket() {
            }
            override fun shareToMoments() {
                // The share, the dismiss and the tracking run inside the callback, so they are
                // skipped if capturePoster never calls back.
                capturePoster(ImageUtils.BitmapCallback { bitmap: Bitmap? ->
                    val shareImage = ShareImage(bitmap)
                    wxService?.shareBitmap(1, shareImage, MonthShareTimelineCallback())
                    dismiss()
                    AnalyticsTracker.track(
                        AnalyticsTracker.currentPage(),
                        AnalyticsTracker.currentModule(),
                        "",
                        AnalyticsTracker.shareMomentsEvent()
                    )
                })
            }

            override fun shareToWeChat() {
                capturePoster(ImageUtils.BitmapCallback { bitmap: Bitmap? ->
                    val shareImage = ShareImage(bitmap)
                    wxService?.shareBitmap(0, shareImage, MonthShareSessionCallback())
                    dismiss()
                    AnalyticsTracker.track(
                        AnalyticsTracker.currentPage(),
                        AnalyticsTracker.currentModule(),
                        "",
                        AnalyticsTracker.shareSessionEvent()
                    )
                })
            }

            // The toast and the dismiss run right after savePoster is called. They do not wait for
            // the capture callback or look at saveBitmapToGallery's result.
            override fun shareToCard() {
                savePoster()
                ToastUtils2.showDefaultToast("保存成功")
                dismiss()
                AnalyticsTracker.track(
                    AnalyticsTracker.currentPage(),
                    AnalyticsTracker.currentModule(),
                    "",
                    AnalyticsTracker.saveEvent()
                )
            }

            override fun copyLink() { /* no-op */
            }
        })
        // Both views route to onClick, where only iv_close has an effect.
        shareItems.setOnClickListener(this)
        ivClose.setOnClickListener(this)
    }

    private fun capturePoster(callback: ImageUtils.BitmapCallback) {
        // Reuse the poster once it has been captured
        posterBitmap?.let {
            callback.onBitmap(it)
            return
        }
        // Reached only when nothing is cached. Without a window the callback never runs.
        val dialogWindow = window ?: return
        ImageUtils.captureView(dialogWindow, ivPoster) { bitmap ->
            posterBitmap = bitmap
            callback.onBitmap(bitmap)
        }
    }

    /**
     * Saves posterBitmap rather than the callback argument. Both are the same object, because
     * capturePoster caches the bitmap before invoking the callback and otherwise passes the cached
     * one.
     */
    private fun savePoster() {
        capturePoster(ImageUtils.BitmapCallback { bitmap: Bitmap? ->
            ImageUtils.saveBitmapToGallery(
                context, posterBitmap
            )
        })
    }

    /**
     * Also primes the capture cache, so capturePoster hands out this bitmap directly instead of
     * capturing ivPoster.
     */
    fun setPosterBitmap(bitmap: Bitmap?) {
        posterBitmap = bitmap
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A click on iv_close dismisses the dialog, and every click is then reported to
        // SensorsDataAutoTrackHelper.
        val id = v?.id
        if (id == R.id.base_learn_land_share_items_container) {
        } else if (id == R.id.iv_close) {
            dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
