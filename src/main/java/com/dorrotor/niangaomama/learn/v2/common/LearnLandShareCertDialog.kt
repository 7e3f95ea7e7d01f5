/*
 * Full-screen dialog that shows a start or completion certificate and lets the user share it as an
 * image or save it to the gallery. The caller sets the certificate data with setCertificateInfo
 * before the dialog is first shown. onCreate then injects the share service, inflates the layout,
 * binds the views and fills them from that data once. Each share or save renders the certificate
 * container into a bitmap through captureCertificate, and inside the capture callback it shares or
 * saves the bitmap and dismisses the dialog.
 */
package com.dorrotor.niangaomama.learn.v2.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.TimeUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.learn.LearnLandShareItemView
import com.ralvavan.niangaomama.R
import share.ShareImage
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.jvm.JvmField
import media.glide.ImageLoader
import tracker.AnalyticsTracker

class LearnLandShareCertDialog(context: Context) : Dialog(context, R.style.BaseFullScreenDialog), View.OnClickListener {

    private lateinit var shareItems: LearnLandShareItemView

    private lateinit var certificateContainer: RelativeLayout
    private lateinit var closeContainer: FrameLayout

    private lateinit var certificateImg: ImageView
    private lateinit var babyIcon: CircleImageView
    private lateinit var babyName: TextView
    private lateinit var qrImg: ImageView
    private lateinit var desc: TextView
    private lateinit var date: TextView


    private var certificateType: Int = -1//-1--无效，2--100天开始证书，3--300天开始证书, 4--100天结束证书，5--300天结束证书
    private var dateMillis: Long = -1L
    private var babyIconUrl: String? = null
    private var parentName: String? = null

    /**
     * ARouter's inject in onCreate fills this field, so it stays null until then. Every share uses
     * a safe call, so with no service the share is skipped but the dialog still dismisses.
     */
    @JvmField @Autowired
    var wxService: IWXService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs first so that wxService is set before any share button can be tapped.
        ARouter.getInstance().inject(this)

        setContentView(R.layout.learn_land_certificate_share)
        // Set after setContentView so that the window is stretched to match the screen in both
        // directions.
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Views are looked up only after the layout is inflated, because the when block below
        // needs them bound.
        bindViews()


        // Picks the image, description and QR code from certificateType. For example, type 3 gives
        // the 300-day start image, a sentence with dateMillis formatted as a date, and the 300-day
        // QR code. Types 4 and 5 use fixed string resources and leave the date out of the
        // description. Any other value, including the default -1, leaves these views as the layout
        // defines them.
        when(this.certificateType) {
            2 -> {
                certificateImg.setImageResource(R.drawable.learn_sign_100_certificate_start)
                desc.text = String.format("您于%s加入了100天陪玩计划，接下来的100天，每天都要完成任务哦！一起加油!",
                        TimeUtils.formatDateIso(dateMillis))
                qrImg.setImageResource(R.drawable.learn_land_certificate_share_qr_100)
            }
            3 -> {
                certificateImg.setImageResource(R.drawable.learn_sign_300_certificate_start)
                desc.text = String.format("您于%s加入了300天陪玩计划，接下来的300天，每天都要完成任务哦！一起加油!",
                        TimeUtils.formatDateIso(dateMillis))
                qrImg.setImageResource(R.drawable.learn_land_certificate_share_qr_300)
            }
            4 -> {
                certificateImg.setImageResource(R.drawable.learn_sign_100_certificate_end)
                desc.text = context.getString(R.string.learn_100_day_success)
                qrImg.setImageResource(R.drawable.learn_land_certificate_share_qr_100)
            }
            5 -> {
                certificateImg.setImageResource(R.drawable.learn_sign_300_certificate_end)
                desc.text = context.getString(R.string.learn_300_day_success)
                qrImg.setImageResource(R.drawable.learn_land_certificate_share_qr_300)
            }
        }
        // The icon, name and date are set for every type, so the default dateMillis of -1 is also
        // formatted when setCertificateInfo was not called.
        ImageLoader.with(context).load(babyIconUrl).into(babyIcon)
        babyName.text = String.format("%s家长", parentName)
        date.text = TimeUtils.formatDateIso(dateMillis)
    }

    private fun bindViews() {

        shareItems = findViewById<LearnLandShareItemView>(R.id.base_learn_land_share_items_container)

        certificateContainer = findViewById(R.id.learn_land_certificate_share_certificate_container)
        closeContainer = findViewById(R.id.learn_land_certificate_share_close_container)

        certificateImg = findViewById(R.id.learn_land_certificate_share_certificate)
        babyIcon = findViewById(R.id.learn_land_certificate_share_icon)
        babyName = findViewById(R.id.learn_land_certificate_share_title)
        qrImg = findViewById(R.id.learn_land_certificate_share_qr)
        desc = findViewById(R.id.learn_land_certificate_share_desc)
        date = findViewById(R.id.learn_land_certificate_share_date)

        shareItems.showBcContainer()
        shareItems.clickListener = (object : LearnLandShareItemView.ShareActionListener {
            override fun shareToRedPacket() {
            }

            override fun shareToMoments() {
                captureCertificate {
                    val shareImage = ShareImage(it)
                    // The moments action uses share type 1 and the chat action below uses 0. The
                    // dialog is dismissed only after the share call, inside the capture callback.
                    wxService?.shareBitmap(1, shareImage, CertShareWxCallbackFirst())
                    this@LearnLandShareCertDialog.dismiss()

                    AnalyticsTracker.trackShareClick(AnalyticsTracker.getPageName(), AnalyticsTracker.getPageSource(), "", AnalyticsTracker.getMomentsChannel())
                }
            }

            override fun shareToWeChat() {
                captureCertificate {
                    val shareImage = ShareImage(it)
                    wxService?.shareBitmap(0, shareImage, CertShareWxCallbackSecond())
                    this@LearnLandShareCertDialog.dismiss()

                    AnalyticsTracker.trackShareClick(AnalyticsTracker.getPageName(), AnalyticsTracker.getPageSource(), "", AnalyticsTracker.getWeChatChannel())
                }
            }

            override fun shareToCard() {
                // Saving goes through the same capture path. Unlike the shares, which track inside
                // the callback, this tracking event is sent at tap time, before the capture
                // finishes.
                saveCertificate()

                AnalyticsTracker.trackShareClick(AnalyticsTracker.getPageName(), AnalyticsTracker.getPageSource(), "", AnalyticsTracker.getSaveChannel())
            }

            override fun copyLink() {
            }
        })

        shareItems.setOnClickListener(this)
        closeContainer.setOnClickListener(this)
    }

    private fun saveCertificate() {
        captureCertificate {
            // As in the shares, the toast and dismissal wait for the capture; the toast follows a
            // save that succeeded.
            if (ImageUtils.saveBitmapToGallery(context, it)) {
                ToastUtils2.showDefaultToast("保存成功")
            }
            this@LearnLandShareCertDialog.dismiss()
        }
    }

    // Renders the certificate area into a bitmap and hands it to the callback
    private fun captureCertificate(callback: ImageUtils.BitmapCallback) {
        // With no window the capture never starts and the callback never runs, so no share, save
        // or dismissal follows the tap.
        window?.let {
            ImageUtils.captureView(it, certificateContainer, callback)
        }
    }

    /**
     * Only stores the values. onCreate reads them once, so calls made after the dialog was first
     * created do not change the views.
     */
    fun setCertificateInfo(certificateType: Int, dateMillis: Long, babyIconUrl: String?, parentName: String?) {
        this.certificateType = certificateType
        this.dateMillis = dateMillis
        this.babyIconUrl = babyIconUrl
        this.parentName = parentName
    }

    override fun onClick(view: View?) {
        // Taps on the share items container itself do nothing here. Only the close area dismisses
        // the dialog.
        when(view?.id) {
            R.id.base_learn_land_share_items_container -> {

            }
            R.id.learn_land_certificate_share_close_container -> {
                dismiss()
            }
            else -> {}
        }
    }
}
