/*
 * Shows a full-screen prompt to buy an early-education course, with close, learn-more and buy
 * images. onCreate lays it out, binds clicks and reports a popup view. The learn-more and buy
 * clicks each dismiss the dialog, report a popup click and then leave the app flow. Learn-more
 * opens a mini program through the IWXService found by ARouter. Buy routes to payment confirmation
 * with the channel code given to the constructor. Course name and id must be set before the first
 * show, because onCreate reports the view with them.
 */
package app.cyrazo

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.LearnRouter
import com.ralvavan.niangaomama.R
import tracker.AnalyticsTracker
import insets.WindowInsetsUtil

class BuyPromptDialog(context: Context,zjChannelCode:String) :
    Dialog(context, R.style.BaseShareDialog) {

    private lateinit var ivClose: ImageView
    private lateinit var ivBuy: ImageView
    private lateinit var ivMore: ImageView

    private var dialogTitle = "购买早教课弹窗"
    private var courseName:String? = null
    private var courseId:String? = null
    private var  channelCode = zjChannelCode   //早教授权课渠道码

    fun setFullScreen() {
        window?.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
            // Applies the system-bar insets to the full-screen window.
            WindowInsetsUtil.applyInsets(it, null, WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_dialog_buy_prompt)
        setFullScreen()
        bindViews()
        // courseId and courseName are still null here unless the setters ran before show.
        AnalyticsTracker.context.trackPopupView(courseId,dialogTitle,courseName)
    }

    fun bindViews(){
        ivClose = findViewById(R.id.iv_close)
        ivMore = findViewById(R.id.iv_more)
        ivBuy = findViewById(R.id.iv_buy)
        RxHelper.clickViews({
            dismissDialog()
                   }, ivClose)
        RxHelper.clickViews({
            onMoreClick()
        },ivMore)

        RxHelper.clickViews({
            onBuyClick()
        },ivBuy)
    }


    private fun dismissDialog(){
        dismiss()
    }

    private fun onMoreClick(){
        // Dismisses first, so the dialog is gone before the mini program opens.
        dismiss()
        AnalyticsTracker.context.trackPopupClick(courseId,dialogTitle,courseName,"了解更多")
        //点击了解更多  去跳小程序
        val iwxService = ARouter.getInstance().navigation(IWXService::class.java)
        // If ARouter finds no IWXService, the call is skipped and only the dismiss and tracking
        // take place.
        iwxService?.openMiniProgram("YOUR_MINI_PROGRAM_ID","/pages/receive/index?zjChannelCode=df223a6e102d434b96923f47e7cb458f")
    }

    private fun onBuyClick(){
        dismiss()
        AnalyticsTracker.context.trackPopupClick(courseId,dialogTitle,courseName,"购买课程")
        //点击了购买按钮
        LearnRouter.buildPaymentConfirmation(channelCode).navigation()
    }

    /**
     * Read at click time as well, so a later change affects only the click events.
     */
    fun setCourseName(name:String?){
        this.courseName = name
    }
    fun setCourseId(courseId:String?){
        this.courseId = courseId
    }
}
