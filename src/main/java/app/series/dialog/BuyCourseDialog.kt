/*
 * A non-cancelable purchase popup for a course. The caller sets the public fields before showing
 * it, and onCreate inflates the layout, fills in the subtitle and art_boxes texts, and wires three
 * buttons. Each show logs a popup-view event. The close, intro and buy buttons each log a
 * popup-click event, the last two open a web route first, and all three dismiss the dialog. Both
 * URLs come from courseType through CodeTrace, from contentId, and from the fixed value 13.
 */
package app.series.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import app.config.ApiUrls
import app.exposure2.Tracker
import insets.WindowInsetsUtil
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.alnefen.databinding.SeriesDialogBuyAlertBinding
import com.ralvavan.niangaomama.R

/**
 * 购课弹窗 Dialog
 */
class BuyCourseDialog(mContext: Context) :
    Dialog(mContext, R.style.NormalDialogStyle) {

    /**
     * Kept so the click handlers can navigate with the constructor's context.
     */
    private val context: Context = mContext

    /**
     * Assigned in onCreate. Reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bind: SeriesDialogBuyAlertBinding

    /** 课程/专辑 id */
    var courseId: Long = 0L

    /** 课程类型 */
    var courseType: String = ""

    /**
     * When it is not empty, it replaces CodeTrace.getTraceName(courseType) as the name in both
     * URLs.
     */
    var contentId: String? = null

    /** 副标题，为空白时隐藏 */
    var subtitle: String = ""

    /**
     * popupPosition and pageTitle go unchanged into every view and click event.
     */
    var popupPosition: String = ""
    var pageTitle: String = ""

    /** CodeTrace 未给出 code 时，课程介绍链接使用的回退值 */
    var fallbackTrace: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = SeriesDialogBuyAlertBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // Insets are applied again in onWindowFocusChanged and after show, so the padding is
        // redone whenever the window is shown or regains focus.
        WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())
        // Neither back nor an outside touch closes it. Only the three buttons call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Content is read once here, so subtitle and courseType must be set before first show, or
        // applyContent must be called again.
        applyContent()
        bindClickListeners()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun show() {
        // The window is made non-focusable while super.show() adds it. It becomes focusable again
        // only after the insets are applied.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // adLink in the view event is the intro URL, not the buy URL.
        Tracker.common.trackPopupViewBuilder(
            CommonPopupViewBean.Builder()
                .popupPosition(popupPosition)
                .pageTitle(pageTitle)
                .popupType(POPUP_TYPE)
                .adLink(buildIntroUrl())
        )
    }

    fun applyContent() {
        // isNotBlank treats a whitespace-only subtitle as empty. That hides tvBuyTip and leaves
        // its text as it was.
        val hasSubtitle = subtitle.isNotBlank()
        bind.tvBuyTip.visibility = if (hasSubtitle) View.VISIBLE else View.GONE
        if (hasSubtitle) {
            bind.tvBuyTip.text = subtitle
        }
        // Only the exact value "art_boxes" swaps texts and images. Any other courseType keeps the
        // layout defaults.
        if ("art_boxes" == courseType) {
            bind.tv1.text = "3万+宝宝超爱"
            bind.tv2.text = "全套画材免邮送"
            bind.tv3.text = " 上百种艺术画法"
            bind.iv2.setBackgroundResource(R.drawable.artbox_course_buy_alert_center_image)
            bind.iv3.setBackgroundResource(R.drawable.artbox_course_buy_alert_right_image)
        }
    }

    fun bindClickListeners() {
        RxHelper.viewClick({ onCloseClick() }, bind.ivClose)
        RxHelper.viewClick({ onCourseIntroClick() }, bind.tvIntroduce)
        RxHelper.viewClick({ onBuyClick() }, bind.tvGet)
    }

    private fun onCloseClick() {
        // Closing still logs the intro URL as adLink, even though nothing is opened.
        val adLink = buildIntroUrl()
        Tracker.common.trackPopupClickBuilder(
            CommonPopupClickBean.Builder()
                .popupPosition(popupPosition)
                .popupType(POPUP_TYPE)
                .elementName(ELEMENT_CLOSE)
                .adLink(adLink)
                .pageTitle(pageTitle)
        )
        dismiss()
    }

    private fun onCourseIntroClick() {
        val adLink = buildIntroUrl()
        // Navigation comes first, then tracking, then dismiss.
        PostcardRouter.buildEncodedWebRoute(adLink).navigation(context)
        Tracker.common.trackPopupClickBuilder(
            CommonPopupClickBean.Builder()
                .popupPosition(popupPosition)
                .popupType(POPUP_TYPE)
                .elementName(ELEMENT_INTRO)
                .adLink(adLink)
                .pageTitle(pageTitle)
        )
        dismiss()
    }

    private fun onBuyClick() {
        // The buy URL is used for both navigation and the click event.
        val adLink = buildBuyUrl()
        PostcardRouter.buildEncodedWebRoute(adLink).navigation(context)
        Tracker.common.trackPopupClickBuilder(
            CommonPopupClickBean.Builder()
                .popupPosition(popupPosition)
                .popupType(POPUP_TYPE)
                .elementName(ELEMENT_BUY)
                .adLink(adLink)
                .pageTitle(pageTitle)
        )
        dismiss()
    }

    fun buildIntroUrl(): String {
        // Example: if getTraceCode returns "" or null and fallbackTrace is "x", the trace is "x".
        // If both are missing, a null trace is passed on.
        val trace = CodeTrace.getTraceCode(courseType)?.takeIf { it.isNotEmpty() } ?: fallbackTrace
        // A contentId of "c1" is used as is. A null or "" contentId falls back to the CodeTrace
        // name.
        val name = contentId.takeIf { !it.isNullOrEmpty() } ?: CodeTrace.getTraceName(courseType)
        return ApiUrls.AlneFenUrls.seriesPresaleUrl(
            courseId, 13, courseType, trace, name
        )
    }

    fun buildBuyUrl(): String {
        // The trace is passed exactly as CodeTrace returns it, empty or null included.
        // fallbackTrace is not used here.
        val trace = CodeTrace.getTraceCode(courseType)
        val name = contentId.takeIf { !it.isNullOrEmpty() } ?: CodeTrace.getTraceName(courseType)
        return ApiUrls.AlneFenUrls.seriesPayUrl(
            courseId, 13, courseType, trace, name
        )
    }

    companion object {
        /**
         * These strings are sent as popupType and elementName in the tracking events.
         */
        private const val POPUP_TYPE = "购课弹窗"
        private const val ELEMENT_CLOSE = "关闭"
        private const val ELEMENT_INTRO = "课程介绍"
        private const val ELEMENT_BUY = "购买课程"
    }

}
