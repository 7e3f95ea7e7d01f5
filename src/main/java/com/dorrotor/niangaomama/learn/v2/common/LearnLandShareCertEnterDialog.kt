/*
 * Shows a full-screen certificate with a baby name and a formatted gain time, then turns the
 * certificate layout into a bitmap to share or save. initViews reads babyNameText and
 * gainTimeMillis only once, during onCreate, so setBabyInfo must run before the dialog is first
 * shown. Each share action captures certificateContainer through captureCertificate, passes the
 * bitmap to the injected wxService, dismisses the dialog and records an analytics event. The save
 * action stores the same kind of capture in the gallery instead.
 */
package com.dorrotor.niangaomama.learn.v2.common

import tracker.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.ralvavan.niangaomama.R
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.learn.LearnLandShareItemView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.JvmField
import share.ShareImage

class LearnLandShareCertEnterDialog(context: Context) :
    Dialog(context, R.style.BaseFullScreenDialog), View.OnClickListener {
    /**
     * Formatted by DateTimeUtils.formatDateIso in initViews. It stays 0 if setBabyInfo is never
     * called.
     */
    var gainTimeMillis: Long = 0
        private set

    /**
     * Stays empty unless setBabyInfo receives a non-null name.
     */
    var babyNameText: String = ""
        private set

    /**
     * ARouter.inject fills this in onCreate. Every use goes through ?., so while it is null a
     * share call is skipped, but the dialog still dismisses and tracks.
     */
    @JvmField
    @Autowired
    var wxService: IWXService? = null

    private lateinit var closeContainer: FrameLayout

    protected lateinit var babyName: TextView

    protected lateinit var gainTime: TextView

    protected lateinit var shareItems: LearnLandShareItemView

    /**
     * The view whose capture becomes the shared or saved image.
     */
    private lateinit var certificateContainer: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the views exist, so wxService is ready before any share button can
        // be tapped.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.learn_land_certificate_share_enter)

        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Must follow setContentView, because the findViewById calls need the inflated layout.
        initViews()
    }

    private fun initViews() {
        closeContainer = findViewById(R.id.learn_land_certificate_share_enter_container_close_container)
        babyName = findViewById(R.id.learn_land_certificate_share_enter_container_baby_name)
        gainTime = findViewById(R.id.learn_land_certificate_share_enter_container_gain_time)
        shareItems = findViewById(R.id.base_learn_land_share_items_container)
        certificateContainer = findViewById(R.id.learn_land_certificate_share_enter_container)

        // For example, a name value of "A" is shown as "A家长:".
        babyName.text = String.format("%s家长:", babyNameText)

        gainTime.text = DateTimeUtils.formatDateIso(gainTimeMillis)
        closeContainer.setOnClickListener(this)

        shareItems.initViews()
        shareItems.clickListener = (object : LearnLandShareItemView.ShareActionListener {
            override fun shareToRedPacket() {
            }
            override fun shareToMoments() {
                // The share, the dismiss and the tracking all run inside the capture callback. If
                // captureCertificate returns early, none of them happen.
                captureCertificate(ImageUtils.BitmapCallback { bitmap: Bitmap? ->
                    val shareImage = ShareImage(bitmap)
                    // The bitmap may be null and is wrapped in ShareImage as it is.
                    wxService?.shareBitmap(1, shareImage, EnterShareTimelineCallback())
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
                captureCertificate(ImageUtils.BitmapCallback { bitmap: Bitmap? ->
                    val shareImage = ShareImage(bitmap)
                    wxService?.shareBitmap(0, shareImage, EnterShareSessionCallback())
                    dismiss()
                    AnalyticsTracker.track(
                        AnalyticsTracker.currentPage(),
                        AnalyticsTracker.currentModule(),
                        "",
                        AnalyticsTracker.shareSessionEvent()
                    )
                })
            }

            // Tracking fires straight after saveCertificate is called, whether or not the capture
            // and the save later succeed.
            override fun shareToCard() {
                saveCertificate()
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
    }

    private fun captureCertificate(callback: ImageUtils.BitmapCallback) {
        // When the dialog has no window, the callback is never invoked.
        val dialogWindow = window ?: return
        ImageUtils.captureView(dialogWindow, certificateContainer, callback)
    }

    private fun saveCertificate() {
        captureCertificate(ImageUtils.BitmapCallback { bitmap: Bitmap? ->
            // As in the shares, the toast and dismissal wait for the capture; the toast follows a
            // save that succeeded.
            if (ImageUtils.saveBitmapToGallery(
                context, bitmap
            )) {
                ToastUtils2.showDefaultToast("保存成功")
            }
            // The dialog closes even when saveBitmapToGallery returns false: a failed save shows
            // no toast but still dismisses.
            dismiss()
        })
    }

    /**
     * A null name keeps the previous babyNameText instead of clearing it. The views are not
     * refreshed, so calls made after onCreate change only the fields.
     */
    fun setBabyInfo(gainTimeMillis: Long, babyNameText: String?) {
        this.gainTimeMillis = gainTimeMillis
        if (babyNameText != null) {
            this.babyNameText = babyNameText
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only closeContainer is registered with this listener in initViews.
        val id = v?.id
        if (id == R.id.base_learn_land_share_items_container) {
        } else if (id == R.id.learn_land_certificate_share_enter_container_close_container) {
            dismiss()
        }
        // Every click, whatever its id, is reported after the branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
