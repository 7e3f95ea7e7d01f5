/*
 * Shows a purchase prompt for a series course that neither touch nor back can cancel, with buttons
 * to close it, open the course introduction page or open the payment page. The caller sets the
 * public fields, then calls show. show hides the status bar and logs a popup view, and on first
 * display onCreate inflates the layout and fills text from marketTag and alneFenBizSymbol. Each
 * button logs a popup click carrying its related URL and then dismisses the dialog; the introduce
 * and buy buttons open that URL in a web page first.
 */
package com.dorrotor.alnefen.learn.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.view.WindowInsetsCompat

import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.alnefen.databinding.SeriesDialogBuyAlertBinding
import com.ralvavan.niangaomama.R

import dyp.com.library.utils.NavigatorUtils

class AlneFenBuyAlertDialog(private val mContext: Context) : Dialog(mContext,R.style.NormalDialogStyle) {

    private lateinit var bind: SeriesDialogBuyAlertBinding
    /**
     * Set these before the first show, because onCreate runs then and reads marketTag and
     * alneFenBizSymbol only once; the URL builders read alneFenId, alneFenBizSymbol and the
     * channel codes each time they run.
     */
    var alneFenId: Long = 0
    var alneFenBizSymbol = ""
    var scIntroduceChannelCode: String? = null      //系列课讲解页渠道号.和CodeTrace组合来生成真正的渠道号
    var scPurchaseChannelCode: String? = null       //系列课购买页渠道号.和CodeTrace组合来生成真正的渠道号
    var pageTitle = ""          //页面标题
    var popupPosition = ""      //弹窗位置
    var marketTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = SeriesDialogBuyAlertBinding.inflate(layoutInflater)
        setContentView(bind.root)

        NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.statusBars())
        setCancelable(false)        //false表示触摸和返回键都关闭不了
        setCanceledOnTouchOutside(false)

        initView()
        initClick()
    }

    private fun initView(){
        // A blank marketTag, including one of only spaces, hides the tip instead of showing an
        // empty label.
        val visibleMarketTag = marketTag.isNotBlank()
        bind.tvBuyTip.apply {
            visibility = if (visibleMarketTag) View.VISIBLE else View.GONE
            if (visibleMarketTag){
                text = marketTag
            }
        }

        //艺术盒子使用专属文案和图片
        if (alneFenBizSymbol == "art_boxes"){
            bind.tv1.text = "3万+宝宝超爱"
            bind.tv2.text = "全套画材免邮送"
            bind.tv3.text = " 上百种艺术画法"

            bind.iv2.setBackgroundResource(R.drawable.artbox_course_buy_alert_center_image)
            bind.iv3.setBackgroundResource(R.drawable.artbox_course_buy_alert_right_image)
        }
    }

    private fun initClick() {
        RxHelper.clickViews(Runnable {
            // The close button still builds the introduction URL, only so the click log carries it
            // as adLink.
            val preSaleUrl = preSaleUrl()
            //埋点
            Tracker.App.popupClick(CommonPopupClickBean.Builder()
                    .popupPosition(popupPosition)
                    .popupType("购课弹窗")
                    .elementName("关闭")
                    .adLink(preSaleUrl)
                    .pageTitle(pageTitle)
            )

            dismiss()
        }, bind.ivClose)


        RxHelper.clickViews(Runnable {
            val preSaleUrl = preSaleUrl()
            ARouterEx.Base.skipToNormalWebPage(preSaleUrl).navigation(mContext)

            //埋点
            Tracker.App.popupClick(CommonPopupClickBean.Builder()
                    .popupPosition(popupPosition)
                    .popupType("购课弹窗")
                    .elementName("课程介绍")
                    .adLink(preSaleUrl)
                    .pageTitle(pageTitle)
            )

            dismiss()
        }, bind.tvIntroduce)

        RxHelper.clickViews(Runnable {
            val payUrl = payUrl()
            ARouterEx.Base.skipToNormalWebPage(payUrl).navigation(mContext)

            //埋点
            Tracker.App.popupClick(CommonPopupClickBean.Builder()
                    .popupPosition(popupPosition)
                    .popupType("购课弹窗")
                    .elementName("购买课程")
                    .adLink(payUrl)
                    .pageTitle(pageTitle)
            )

            dismiss()
        }, bind.tvGet)
    }

    override fun show() {
        // The window stays non-focusable while it is shown and the status bar is hidden, then
        // becomes focusable again, so the bar is already hidden when the dialog takes focus.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        NavigatorUtils.hideBar(this.window, null, WindowInsetsCompat.Type.statusBars())
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        //埋点
        Tracker.App.popupView(CommonPopupViewBean.Builder()
            .popupPosition(popupPosition)
            .pageTitle(pageTitle)
            .popupType("购课弹窗")
            .adLink(preSaleUrl())
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can return after the bar has reappeared, so it is hidden again each time the
        // dialog regains focus.
        if (hasFocus) {
            NavigatorUtils.hideBar(this.window, null, WindowInsetsCompat.Type.statusBars())
        }
    }

    //课程介绍
    private fun preSaleUrl(): String{
        // The two channel values fall back in opposite ways. The CodeTrace trace code wins unless
        // null or empty, then scIntroduceChannelCode is used. scPurchaseChannelCode wins unless
        // null or empty, then the CodeTrace trace name is used. For example, with an empty trace
        // code and scIntroduceChannelCode "a", "a" is passed.
        return AppUrlAddress.Series.getPresale(alneFenId, 13, alneFenBizSymbol,
                CodeTrace.getTraceCode(alneFenBizSymbol)?.takeIf { it.isNotEmpty() } ?: scIntroduceChannelCode,
                scPurchaseChannelCode?.takeIf { it.isNotEmpty() } ?: CodeTrace.getTraceName(alneFenBizSymbol))
    }

    //购买课程
    private fun payUrl(): String{
        // Only the last value has a fallback here: the CodeTrace trace code is passed as returned,
        // null or empty included, and scIntroduceChannelCode is not used.
        return AppUrlAddress.Series.getPay(alneFenId, 13, alneFenBizSymbol,
                CodeTrace.getTraceCode(alneFenBizSymbol),
                scPurchaseChannelCode?.takeIf { it.isNotEmpty() } ?: CodeTrace.getTraceName(alneFenBizSymbol))
    }
}
