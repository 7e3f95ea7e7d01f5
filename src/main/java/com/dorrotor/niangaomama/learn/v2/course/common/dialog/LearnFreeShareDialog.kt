/*
 * Shows a share prompt with two share buttons and a close button. It shares the title, description
 * and link given at construction through a wx service that ARouter injects in onCreate. Each share
 * button records an analytics click and asks the service to share. The dialog closes on the close
 * button or when the service reports success or cancel.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.wx.IWXService
import com.ralvavan.niangaomama.R
import share.ShareContent
import kotlin.jvm.JvmField
import tracker.AnalyticsTracker

class LearnFreeShareDialog (context: Context, private val shareTitle: String, private val shareDesc: String, private val shareUrl: String) : Dialog(context, R.style.BasicDialog), View.OnClickListener, IWXService.ShareCallback {

    private lateinit var contentText : TextView

    private lateinit var wxImg : ImageView

    private lateinit var pyImg : ImageView

    private lateinit var closeImg : ImageView

    /**
     * Stays null if injection finds no service, and sharing then does nothing.
     */
    @Autowired(name = "/library/wx")
    @JvmField
    var wxService : IWXService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the views get listeners, so wxService is set before any click can
        // reach shareToPlatform.
        ARouter.getInstance().inject(this)

        // The layout must be set before initViews, because findViewById searches this content.
        setContentView(R.layout.learn_course_detail_free_share)

        initViews()
    }

    private fun initViews() {
        contentText = findViewById(R.id.learn_course_detail_free_share_content)

        wxImg = findViewById(R.id.learn_course_detail_free_share_bottom_wx)

        pyImg = findViewById(R.id.learn_course_detail_free_share_bottom_py)

        closeImg = findViewById(R.id.learn_course_detail_free_share_close)

        wxImg.setOnClickListener(this)

        pyImg.setOnClickListener(this)

        closeImg.setOnClickListener(this)
    }

    // platform: 0 for the wx button, 1 for the py button
    private fun shareToPlatform(platform : Int){
        if (wxService == null){
            return
        }

        val shareContent = ShareContent()
        shareContent.setTitle(shareTitle)
        shareContent.setDesc(shareDesc)
        shareContent.setUrl(shareUrl)

        // Passing this as the callback lets onSuccess and onCancel close the dialog after the
        // share.
        wxService!!.shareLink(platform, shareContent, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.learn_course_detail_free_share_bottom_wx -> {
                // Both share buttons report the same page labels and link, and differ only in the
                // channel value.
                AnalyticsTracker.trackShareClick("早教学习", "早教学习课程详情页", shareUrl, AnalyticsTracker.wxShareChannel())
                shareToPlatform(0)
            }
            R.id.learn_course_detail_free_share_bottom_py -> {
                shareToPlatform(1)
                AnalyticsTracker.trackShareClick("早教学习", "早教学习课程详情页", shareUrl, AnalyticsTracker.pyShareChannel())
            }
            R.id.learn_course_detail_free_share_close -> {
                dismiss()
            }
        }
    }

    /**
     * The share type is ignored, and any success closes the dialog.
     */
    override fun onSuccess(share_type: String?) {
        dismiss()
    }

    override fun onCancel() {
        dismiss()
    }
}
